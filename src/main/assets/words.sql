CREATE TABLE chapters (id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE words (id INTEGER PRIMARY KEY, chapter INTEGER NOT NULL REFERENCES chapters(id), word TEXT NOT NULL, meaning TEXT NOT NULL);
INSERT INTO chapters VALUES (1, 'पशवः'), (2, 'फलानि');
INSERT INTO words VALUES
 (1, 1, 'सिंहः', 'शेर'),
 (2, 1, 'गजः', 'हाथी'),
 (3, 1, 'अश्वः', 'घोड़ा'),
 (4, 1, 'वानरः', 'बंदर'),
 (5, 1, 'मार्जारः', 'बिल्ली'),
 (6, 2, 'आम्रम्', 'आम'),
 (7, 2, 'कदलीफलम्', 'केला'),
 (8, 2, 'नारङ्गम्', 'संतरा'),
 (9, 2, 'दाडिमम्', 'अनार'),
 (10, 2, 'द्राक्षा', 'अंगूर');
