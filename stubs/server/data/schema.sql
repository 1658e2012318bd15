-- The tables of a course's question database, as the course-database DAOs (src/main/java/.../dao/)
-- read them: the stub server (stubserver/StubServer.java), the stand-in for the app's servers in the
-- tests and the start example, runs this before each course's data/<course>/course.sql.
CREATE TABLE PaperFolder (ID INTEGER PRIMARY KEY, Name TEXT, Seq INTEGER, Type INTEGER);
CREATE TABLE Paper (ID INTEGER PRIMARY KEY, PaperFolderID INTEGER, Name TEXT, Time INTEGER, Score REAL, PassScore REAL, Seq INTEGER);
CREATE TABLE Pattern (ID INTEGER PRIMARY KEY, Name TEXT, PatternType INTEGER);
CREATE TABLE Template (ID INTEGER PRIMARY KEY, PatternID INTEGER, Name TEXT, Number INTEGER, Score REAL, BonusPoint REAL, DeductPoint REAL, Seq INTEGER);
CREATE TABLE PaperGroup (ID INTEGER PRIMARY KEY, PaperID INTEGER, PatternID INTEGER, Name TEXT, Seq INTEGER, BonusPoint REAL, DeductPoint REAL);
CREATE TABLE PaperGroupItem (ID INTEGER PRIMARY KEY, ItemID INTEGER, PaperGroupID INTEGER, PaperID INTEGER, PatternID INTEGER, Seq INTEGER, PatternType INTEGER);
CREATE TABLE singleChoice (ID INTEGER PRIMARY KEY, Name TEXT, Answer TEXT, Explain TEXT, Score REAL);
CREATE TABLE SingleChoiceOption (ID INTEGER PRIMARY KEY, SingleChoiceID INTEGER, Name TEXT, OptionName TEXT);
CREATE TABLE MoreChoice (ID INTEGER PRIMARY KEY, Name TEXT, Answer TEXT, Explain TEXT, Score REAL);
CREATE TABLE MoreChoiceOption (ID INTEGER PRIMARY KEY, MoreChoiceID INTEGER, Name TEXT, OptionName TEXT);
CREATE TABLE Decide (ID INTEGER PRIMARY KEY, Name TEXT, Answer TEXT, Explain TEXT, Score REAL);
CREATE TABLE Discuss (ID INTEGER PRIMARY KEY, Name TEXT, Answer TEXT, Explain TEXT, Score REAL);
CREATE TABLE Combine (ID INTEGER PRIMARY KEY, Name TEXT, Explain TEXT, OptionNumber INTEGER);
CREATE TABLE CombineChoice (ID INTEGER PRIMARY KEY, CombineID INTEGER, Name TEXT, Answer TEXT, Score REAL);
CREATE TABLE Indefinite (ID INTEGER PRIMARY KEY, Name TEXT, Description TEXT, Explain TEXT);
CREATE TABLE IndefiniteChoice (ID INTEGER PRIMARY KEY, IndefiniteID INTEGER, Name TEXT, Answer TEXT, Score REAL);
CREATE TABLE IndefiniteChoiceOption (ID INTEGER PRIMARY KEY, IndefiniteChoiceID INTEGER, Name TEXT, OptionName TEXT);
