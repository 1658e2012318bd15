-- Course 102 (建设工程法规及相关知识): the question database that the stub server (stubs/server/stubserver/StubServer.java),
-- the stand-in for the app's servers in the tests and the start example, builds and serves to the app.
-- A small course: one folder, one paper. Tables in data/schema.sql; its IDs start at 1001 so
-- that no question id (PaperGroupItem.ID) of this course equals one of course 101.

INSERT INTO PaperFolder (ID, Name, Seq, Type) VALUES
	(1001, '章节练习', 1, 1);

INSERT INTO Paper (ID, PaperFolderID, Name, Time, Score, PassScore, Seq) VALUES
	(1001, 1001, '建设法规基础', 20, 7, 4, 1);

INSERT INTO Pattern (ID, Name, PatternType) VALUES
	(1001, '单项选择题', 1),
	(1002, '多项选择题', 2),
	(1003, '判断题', 3);

INSERT INTO Template (ID, PatternID, Name, Number, Score, BonusPoint, DeductPoint, Seq) VALUES
	(1001, 1001, '单项选择题', 10, 1, 0, 0, 1),
	(1002, 1002, '多项选择题', 5, 2, 0.5, 0, 2),
	(1003, 1003, '判断题', 5, 1, 0, 0, 3);

INSERT INTO PaperGroup (ID, PaperID, PatternID, Name, Seq, BonusPoint, DeductPoint) VALUES
	(1001, 1001, 1001, '单项选择题', 1, 0, 0),
	(1002, 1001, 1002, '多项选择题', 2, 0.5, 0),
	(1003, 1001, 1003, '判断题', 3, 0, 0);

INSERT INTO PaperGroupItem (ID, ItemID, PaperGroupID, PaperID, PatternID, Seq, PatternType) VALUES
	(1001, 1001, 1001, 1001, 1001, 1, 1),
	(1002, 1002, 1001, 1001, 1001, 2, 1),
	(1003, 1003, 1001, 1001, 1001, 3, 1),
	(1004, 1001, 1002, 1001, 1002, 4, 2),
	(1005, 1001, 1003, 1001, 1003, 5, 3),
	(1006, 1002, 1003, 1001, 1003, 6, 3);

INSERT INTO singleChoice (ID, Name, Answer, Explain, Score) VALUES
	(1001, '我国法的形式及其效力层级如下图所示：<br/><img src="c102_pyramid.png"/><br/>效力仅次于宪法的是（　）。', 'B', '宪法具有最高法律效力，其次是法律，再次是行政法规，之后是地方性法规和规章。', 1),
	(1002, '建设工程施工许可证应由（　）申请领取。', 'B', '按《建筑法》，建设单位应在开工前向工程所在地县级以上人民政府住房城乡建设主管部门申请领取施工许可证。', 1),
	(1003, '建设单位应当自领取施工许可证之日起（　）内开工。', 'C', '建设单位应自领取施工许可证之日起3个月内开工；因故不能按期开工的，应申请延期，延期以两次为限，每次不超过3个月。', 1);

INSERT INTO SingleChoiceOption (ID, SingleChoiceID, Name, OptionName) VALUES
	(1001, 1001, 'A．行政法规', 'A'),
	(1002, 1001, 'B．法律', 'B'),
	(1003, 1001, 'C．地方性法规', 'C'),
	(1004, 1001, 'D．部门规章', 'D'),
	(1005, 1002, 'A．施工单位', 'A'),
	(1006, 1002, 'B．建设单位', 'B'),
	(1007, 1002, 'C．监理单位', 'C'),
	(1008, 1002, 'D．设计单位', 'D'),
	(1009, 1003, 'A．1个月', 'A'),
	(1010, 1003, 'B．2个月', 'B'),
	(1011, 1003, 'C．3个月', 'C'),
	(1012, 1003, 'D．6个月', 'D');

INSERT INTO MoreChoice (ID, Name, Answer, Explain, Score) VALUES
	(1001, '下列属于民事法律行为有效要件的有（　）。', 'ABCD', '民事法律行为有效的条件是：行为人具有相应的民事行为能力；意思表示真实；不违反法律、行政法规的强制性规定，不违背公序良俗。形式一般不作强制要求。', 2);

INSERT INTO MoreChoiceOption (ID, MoreChoiceID, Name, OptionName) VALUES
	(1001, 1001, 'A．行为人具有相应的民事行为能力', 'A'),
	(1002, 1001, 'B．意思表示真实', 'B'),
	(1003, 1001, 'C．不违反法律、行政法规的强制性规定', 'C'),
	(1004, 1001, 'D．不违背公序良俗', 'D'),
	(1005, 1001, 'E．必须采用书面形式', 'E');

INSERT INTO Decide (ID, Name, Answer, Explain, Score) VALUES
	(1001, '建设工程的保修期自竣工验收合格之日起计算。', 'Y', '《建设工程质量管理条例》规定，建设工程的保修期自竣工验收合格之日起计算。', 1),
	(1002, '分包单位可以将其承包的工程再分包。', 'N', '禁止分包单位将其承包的工程再分包。', 1);
