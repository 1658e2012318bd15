-- android_package.db: the course catalogue and the user's records, as the DAOs use them.
CREATE TABLE Profession (ID INTEGER, ParentID INTEGER, Name TEXT);
CREATE TABLE Course (ID INTEGER, Name TEXT, ProfessionID INTEGER);
CREATE TABLE Package (CourseID INTEGER, Version INTEGER, IsRegister INTEGER, Name TEXT, Examdate TEXT,
  Database TEXT, MachineCode TEXT, Regcode TEXT, CloudVersion INTEGER, Regdate TEXT, Expiredate TEXT);
CREATE TABLE FileDownload (CourseID INTEGER, IsDownload INTEGER, FileName TEXT, FileURL TEXT,
  FileZipName TEXT, FileSize INTEGER, Createdate TEXT);
CREATE TABLE History (ID INTEGER, CourseID INTEGER, PaperID INTEGER, Date TEXT, Time TEXT);
CREATE TABLE Favorite (PaperGroupItemID INTEGER, Createdate TEXT, CourseID INTEGER, PaperID INTEGER, Write TEXT);
CREATE TABLE Mistake (Createdate TEXT, CourseID INTEGER, PaperGroupItemID INTEGER, Times INTEGER, PaperID INTEGER,
  Write TEXT);
CREATE TABLE Note (Content TEXT, Createdate TEXT, CourseID INTEGER, PaperGroupItemID INTEGER, PaperID INTEGER);
CREATE TABLE Remember (PaperGroupItemID INTEGER, Step INTEGER, CourseID INTEGER, Lastdate TEXT, PaperID INTEGER,
  Write TEXT);
CREATE TABLE PaperWrite (CourseID INTEGER, PaperGroupItemID INTEGER, PaperID INTEGER, Write TEXT, WriteDatetime TEXT);
CREATE TABLE PaperCard (CourseID INTEGER, ObtainScore REAL, PaperID INTEGER, SpendTime INTEGER, IsSumbmit INTEGER,
  Position INTEGER);
CREATE TABLE PaperCardItem (CourseID INTEGER, PaperGroupItemID INTEGER, PaperID INTEGER, Write TEXT, Flag INTEGER,
  WriteDatetime TEXT);

INSERT INTO Profession VALUES (1, 0, '建造师'), (2, 0, '会计'), (3, 0, '计算机');
INSERT INTO Profession VALUES (11, 1, '一级建造师'), (12, 1, '二级建造师'), (21, 2, '初级会计'),
  (31, 3, '软件水平考试');
INSERT INTO Course VALUES (101, '建筑工程管理与实务', 11), (102, '建设工程法规及相关知识', 11),
  (103, '建设工程项目管理', 12), (201, '初级会计实务', 21), (202, '经济法基础', 21), (301, '软件设计师', 31);
