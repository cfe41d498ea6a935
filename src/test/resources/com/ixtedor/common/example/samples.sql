-- Rock samples of the example; each command ends with ";" alone on its line.
CREATE TABLE SAMPLE (ID INT PRIMARY KEY, NAME VARCHAR(40))
;
INSERT INTO SAMPLE (ID, NAME) VALUES (1, 'Sandstone')
;
INSERT INTO SAMPLE (ID, NAME) VALUES (2, 'Limestone') -- a carbonate
;
INSERT INTO SAMPLE (ID, NAME) VALUES (3, 'Shale')
;
INSERT INTO SAMPLE (ID, NAME) VALUES (4, 'Granite')
;
INSERT INTO SAMPLE (ID, NAME) VALUES (5, 'Basalt')
;
