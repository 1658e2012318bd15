-- Course 101 (建筑工程管理与实务): the question database that the stub server (stubs/server/stubserver/StubServer.java),
-- the stand-in for the app's servers in the tests and the start example, builds and serves to the app.
-- Tables and columns as the course-database DAOs (src/main/java/.../dao/) read them. Type codes
-- (PaperGroupItem.PatternType = Pattern.PatternType): 1 single choice, 2 multiple choice, 3 true/false,
-- 4 written answer, 6 combined group (CombineChoice under Combine, options A.. from OptionNumber),
-- 7 indefinite group (IndefiniteChoice under Indefinite, with its options). PaperGroupItem.ItemID is
-- the row ID in the type table. Answers: option letters ("B", "ABD"), true/false "Y"/"N".
-- Images: <img src="NAME"/> names a file of the course's image zip (data/101/images.txt), which the
-- app unpacks into <external>/examapp/images/.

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

INSERT INTO PaperFolder (ID, Name, Seq, Type) VALUES
	(1, '历年真题', 1, 1),
	(2, '模拟试卷', 2, 2);

INSERT INTO Paper (ID, PaperFolderID, Name, Time, Score, PassScore, Seq) VALUES
	(1, 1, '真题精选（一）', 30, 13, 8, 1),
	(2, 1, '真题精选（二）', 30, 10, 6, 2),
	(3, 1, '真题精选（三）', 40, 13, 8, 3),
	(4, 2, '模拟试卷（一）', 45, 16, 10, 1),
	(5, 2, '模拟试卷（二）', 30, 12, 7, 2);

INSERT INTO Pattern (ID, Name, PatternType) VALUES
	(1, '单项选择题', 1),
	(2, '多项选择题', 2),
	(3, '判断题', 3),
	(4, '简答题', 4),
	(5, '配伍选择题', 6),
	(6, '案例分析题', 7);

INSERT INTO Template (ID, PatternID, Name, Number, Score, BonusPoint, DeductPoint, Seq) VALUES
	(1, 1, '单项选择题', 10, 1, 0, 0, 1),
	(2, 2, '多项选择题', 5, 2, 0.5, 0, 2),
	(3, 3, '判断题', 5, 1, 0, 0, 3),
	(4, 4, '简答题', 1, 5, 0, 0, 4),
	(5, 5, '配伍选择题', 3, 1, 0, 0, 5),
	(6, 6, '案例分析题', 4, 2, 0.5, 0, 6);

INSERT INTO PaperGroup (ID, PaperID, PatternID, Name, Seq, BonusPoint, DeductPoint) VALUES
	(1, 1, 1, '单项选择题', 1, 0, 0),
	(2, 1, 2, '多项选择题', 2, 0.5, 0),
	(3, 1, 3, '判断题', 3, 0, 0),
	(4, 1, 6, '案例分析题', 4, 0.5, 0),
	(5, 2, 1, '单项选择题', 1, 0, 0),
	(6, 2, 2, '多项选择题', 2, 0.5, 0),
	(7, 2, 3, '判断题', 3, 0, 0),
	(8, 2, 5, '配伍选择题', 4, 0, 0),
	(9, 3, 1, '单项选择题', 1, 0, 0),
	(10, 3, 2, '多项选择题', 2, 0.5, 0),
	(11, 3, 4, '简答题', 3, 0, 0),
	(12, 3, 6, '案例分析题', 4, 0.5, 0),
	(13, 4, 1, '单项选择题', 1, 0, 0),
	(14, 4, 2, '多项选择题', 2, 0.5, 0),
	(15, 4, 3, '判断题', 3, 0, 0),
	(16, 4, 4, '简答题', 4, 0, 0),
	(17, 4, 5, '配伍选择题', 5, 0, 0),
	(18, 5, 1, '单项选择题', 1, 0, 0),
	(19, 5, 2, '多项选择题', 2, 0.5, 0),
	(20, 5, 3, '判断题', 3, 0, 0),
	(21, 5, 6, '案例分析题', 4, 0.5, 0);

INSERT INTO PaperGroupItem (ID, ItemID, PaperGroupID, PaperID, PatternID, Seq, PatternType) VALUES
	(1, 1, 1, 1, 1, 1, 1),
	(2, 2, 1, 1, 1, 2, 1),
	(3, 3, 1, 1, 1, 3, 1),
	(4, 1, 2, 1, 2, 4, 2),
	(5, 2, 2, 1, 2, 5, 2),
	(6, 1, 3, 1, 3, 6, 3),
	(7, 2, 3, 1, 3, 7, 3),
	(8, 1, 4, 1, 6, 8, 7),
	(9, 2, 4, 1, 6, 9, 7),
	(10, 4, 5, 2, 1, 1, 1),
	(11, 5, 5, 2, 1, 2, 1),
	(12, 6, 5, 2, 1, 3, 1),
	(13, 3, 6, 2, 2, 4, 2),
	(14, 3, 7, 2, 3, 5, 3),
	(15, 4, 7, 2, 3, 6, 3),
	(16, 1, 8, 2, 5, 7, 6),
	(17, 2, 8, 2, 5, 8, 6),
	(18, 3, 8, 2, 5, 9, 6),
	(19, 7, 9, 3, 1, 1, 1),
	(20, 8, 9, 3, 1, 2, 1),
	(21, 4, 10, 3, 2, 3, 2),
	(22, 1, 11, 3, 4, 4, 4),
	(23, 3, 12, 3, 6, 5, 7),
	(24, 4, 12, 3, 6, 6, 7),
	(25, 9, 13, 4, 1, 1, 1),
	(26, 10, 13, 4, 1, 2, 1),
	(27, 11, 13, 4, 1, 3, 1),
	(28, 5, 14, 4, 2, 4, 2),
	(29, 6, 14, 4, 2, 5, 2),
	(30, 5, 15, 4, 3, 6, 3),
	(31, 2, 16, 4, 4, 7, 4),
	(32, 4, 17, 4, 5, 8, 6),
	(33, 5, 17, 4, 5, 9, 6),
	(34, 6, 17, 4, 5, 10, 6),
	(35, 12, 18, 5, 1, 1, 1),
	(36, 13, 18, 5, 1, 2, 1),
	(37, 7, 19, 5, 2, 3, 2),
	(38, 6, 20, 5, 3, 4, 3),
	(39, 7, 20, 5, 3, 5, 3),
	(40, 5, 21, 5, 6, 6, 7),
	(41, 6, 21, 5, 6, 7, 7),
	(42, 7, 21, 5, 6, 8, 7);

INSERT INTO singleChoice (ID, Name, Answer, Explain, Score) VALUES
	(1, '建筑高度不大于（　）的住宅建筑为低层或多层民用建筑。', 'C', '按《民用建筑设计统一标准》，建筑高度不大于27.0 m的住宅建筑为低层或多层民用建筑。', 1),
	(2, '混凝土立方体抗压强度标准试件的边长为（　）。', 'C', '标准试件为边长150 mm的立方体，在标准条件下养护28 d后测定抗压强度。', 1),
	(3, '下列常用水泥中，水化热最大的是（　）。', 'A', '硅酸盐水泥熟料含量最高，凝结硬化快，水化热最大；掺混合材料的水泥水化热较小。', 1),
	(4, '某工程施工现场平面布置示意图如下：<br/><img src="c101_site.png"/><br/>图中材料堆场应优先布置在（　）。', 'B', '材料堆场应布置在塔式起重机等垂直运输机械的覆盖范围内，以减少二次搬运。', 1),
	(5, '钢筋混凝土梁中，主要用来承受剪力的钢筋是（　）。', 'B', '梁中箍筋主要承受剪力，并固定纵向受力钢筋的位置。', 1),
	(6, '建筑物沉降观测的首次观测应在（　）进行。', 'A', '首次观测应在基础完工后或地下室砌完后进行，以取得沉降的初始值。', 1),
	(7, '大体积混凝土浇筑完毕后，应在（　）以内加以覆盖并保湿养护。', 'A', '大体积混凝土应在浇筑完毕后12 h以内加以覆盖和浇水养护。', 1),
	(8, '砖砌体水平灰缝的砂浆饱满度不得低于（　）。', 'C', '砖砌体水平灰缝砂浆饱满度不得低于80%，用百格网检查。', 1),
	(9, '施工现场临时用电设备在5台及以上，或设备总容量在（　）及以上时，应编制用电组织设计。', 'B', '临时用电设备在5台及以上或总容量在50 kW及以上者，应编制用电组织设计。', 1),
	(10, '下列防水卷材中，属于高聚物改性沥青防水卷材的是（　）。', 'A', 'SBS卷材属于高聚物改性沥青防水卷材；PVC和三元乙丙属于合成高分子防水卷材。', 1),
	(11, '双代号网络计划中，总时差最小的工作是（　）。', 'A', '总时差最小的工作为关键工作，由关键工作组成的线路为关键线路。', 1),
	(12, '脚手架连墙件应从底层第（　）步纵向水平杆处开始设置。', 'A', '连墙件应从底层第一步纵向水平杆处开始设置，设置有困难时应采用其他可靠措施固定。', 1),
	(13, '防水等级为Ⅰ级的屋面，其防水做法应为（　）。', 'B', 'Ⅰ级屋面防水为重要建筑和高层建筑，应两道防水设防。', 1);

INSERT INTO SingleChoiceOption (ID, SingleChoiceID, Name, OptionName) VALUES
	(1, 1, 'A．21.0 m', 'A'),
	(2, 1, 'B．24.0 m', 'B'),
	(3, 1, 'C．27.0 m', 'C'),
	(4, 1, 'D．30.0 m', 'D'),
	(5, 2, 'A．70.7 mm', 'A'),
	(6, 2, 'B．100 mm', 'B'),
	(7, 2, 'C．150 mm', 'C'),
	(8, 2, 'D．200 mm', 'D'),
	(9, 3, 'A．硅酸盐水泥', 'A'),
	(10, 3, 'B．矿渣硅酸盐水泥', 'B'),
	(11, 3, 'C．粉煤灰硅酸盐水泥', 'C'),
	(12, 3, 'D．火山灰质硅酸盐水泥', 'D'),
	(13, 4, 'A．办公区附近', 'A'),
	(14, 4, 'B．垂直运输机械的覆盖范围内', 'B'),
	(15, 4, 'C．生活区附近', 'C'),
	(16, 4, 'D．现场大门以外', 'D'),
	(17, 5, 'A．纵向受力钢筋', 'A'),
	(18, 5, 'B．箍筋', 'B'),
	(19, 5, 'C．架立钢筋', 'C'),
	(20, 5, 'D．腰筋', 'D'),
	(21, 6, 'A．基础完工后', 'A'),
	(22, 6, 'B．主体结构封顶后', 'B'),
	(23, 6, 'C．竣工验收时', 'C'),
	(24, 6, 'D．装饰装修完成后', 'D'),
	(25, 7, 'A．12 h', 'A'),
	(26, 7, 'B．24 h', 'B'),
	(27, 7, 'C．36 h', 'C'),
	(28, 7, 'D．48 h', 'D'),
	(29, 8, 'A．70%', 'A'),
	(30, 8, 'B．75%', 'B'),
	(31, 8, 'C．80%', 'C'),
	(32, 8, 'D．90%', 'D'),
	(33, 9, 'A．20 kW', 'A'),
	(34, 9, 'B．50 kW', 'B'),
	(35, 9, 'C．80 kW', 'C'),
	(36, 9, 'D．100 kW', 'D'),
	(37, 10, 'A．SBS改性沥青防水卷材', 'A'),
	(38, 10, 'B．PVC防水卷材', 'B'),
	(39, 10, 'C．三元乙丙橡胶防水卷材', 'C'),
	(40, 10, 'D．纸胎石油沥青油毡', 'D'),
	(41, 11, 'A．关键工作', 'A'),
	(42, 11, 'B．非关键工作', 'B'),
	(43, 11, 'C．虚工作', 'C'),
	(44, 11, 'D．紧前工作', 'D'),
	(45, 12, 'A．一', 'A'),
	(46, 12, 'B．二', 'B'),
	(47, 12, 'C．三', 'C'),
	(48, 12, 'D．四', 'D'),
	(49, 13, 'A．一道防水设防', 'A'),
	(50, 13, 'B．两道防水设防', 'B'),
	(51, 13, 'C．三道防水设防', 'C'),
	(52, 13, 'D．不作规定', 'D');

INSERT INTO MoreChoice (ID, Name, Answer, Explain, Score) VALUES
	(1, '影响混凝土强度的因素有（　）。', 'ABCE', '混凝土强度主要与水泥强度、水胶比、养护温度湿度、龄期及施工工艺有关，与骨料颜色无关。', 2),
	(2, '建筑结构的可靠性包括（　）。', 'ABC', '结构的可靠性即安全性、适用性和耐久性的总称。', 2),
	(3, '基坑验槽时，应重点观察的部位有（　）。', 'ABC', '验槽应重点观察柱基、墙角、承重墙下或其他受力较大的部位。', 2),
	(4, '施工进度计划的调整方法包括（　）。', 'ABCD', '进度计划调整包括关键工作、非关键工作、逻辑关系、剩余工作重编及资源的调整，与合同价款无关。', 2),
	(5, '下列材料中，属于混凝土外加剂的有（　）。', 'ABCE', '粉煤灰属于矿物掺合料，不属于外加剂。', 2),
	(6, '钢结构常用的连接方法有（　）。', 'ABC', '钢结构的连接方法有焊接、螺栓连接和铆接。', 2),
	(7, '建设工程施工安全检查的主要形式有（　）。', 'ABCD', '安全检查形式包括日常巡查、专项检查、定期检查、季节性及节假日检查等。', 2);

INSERT INTO MoreChoiceOption (ID, MoreChoiceID, Name, OptionName) VALUES
	(1, 1, 'A．水泥强度与水胶比', 'A'),
	(2, 1, 'B．养护的温度和湿度', 'B'),
	(3, 1, 'C．龄期', 'C'),
	(4, 1, 'D．骨料的颜色', 'D'),
	(5, 1, 'E．搅拌与振捣', 'E'),
	(6, 2, 'A．安全性', 'A'),
	(7, 2, 'B．适用性', 'B'),
	(8, 2, 'C．耐久性', 'C'),
	(9, 2, 'D．经济性', 'D'),
	(10, 2, 'E．美观性', 'E'),
	(11, 3, 'A．柱基', 'A'),
	(12, 3, 'B．墙角', 'B'),
	(13, 3, 'C．承重墙下', 'C'),
	(14, 3, 'D．受力较小的部位', 'D'),
	(15, 3, 'E．基坑边坡顶', 'E'),
	(16, 4, 'A．关键工作的调整', 'A'),
	(17, 4, 'B．改变某些工作间的逻辑关系', 'B'),
	(18, 4, 'C．剩余工作重新编制进度计划', 'C'),
	(19, 4, 'D．资源调整', 'D'),
	(20, 4, 'E．提高合同价款', 'E'),
	(21, 5, 'A．减水剂', 'A'),
	(22, 5, 'B．早强剂', 'B'),
	(23, 5, 'C．引气剂', 'C'),
	(24, 5, 'D．粉煤灰', 'D'),
	(25, 5, 'E．缓凝剂', 'E'),
	(26, 6, 'A．焊接', 'A'),
	(27, 6, 'B．螺栓连接', 'B'),
	(28, 6, 'C．铆接', 'C'),
	(29, 6, 'D．绑扎连接', 'D'),
	(30, 6, 'E．套筒灌浆连接', 'E'),
	(31, 7, 'A．日常巡查', 'A'),
	(32, 7, 'B．专项检查', 'B'),
	(33, 7, 'C．季节性检查', 'C'),
	(34, 7, 'D．节假日检查', 'D'),
	(35, 7, 'E．年终评优', 'E');

INSERT INTO Decide (ID, Name, Answer, Explain, Score) VALUES
	(1, '混凝土的标准养护条件是温度20±2℃、相对湿度95%以上。', 'Y', '标准养护条件为温度20±2℃，相对湿度95%以上。', 1),
	(2, '后浇带可采用与两侧结构相同强度等级的普通混凝土浇筑。', 'N', '后浇带应采用比原结构强度等级提高一级的微膨胀（补偿收缩）混凝土浇筑。', 1),
	(3, '模板拆除一般按先支的后拆、后支的先拆的顺序进行。', 'Y', '拆模顺序一般为后支先拆、先支后拆，先拆非承重部分、后拆承重部分。', 1),
	(4, '施工现场临时消防车道的净宽度和净空高度均不应小于4 m。', 'Y', '临时消防车道的净宽度和净空高度均不应小于4 m。', 1),
	(5, '冬期施工时，已冻结的砌筑砂浆经加热融化后仍可使用。', 'N', '冬期施工不得使用已冻结的砂浆。', 1),
	(6, '悬挑构件的底模应在混凝土强度达到设计强度等级值的100%后方可拆除。', 'Y', '悬臂构件底模拆除时，混凝土强度应达到设计强度等级值的100%。', 1),
	(7, '钢筋代换时，施工单位可不经设计单位同意，按等面积原则自行代换。', 'N', '钢筋代换须征得设计单位同意并办理设计变更文件。', 1);

INSERT INTO Discuss (ID, Name, Answer, Explain, Score) VALUES
	(1, '简述大体积混凝土裂缝控制的主要措施。', '（1）优先选用低水化热水泥，掺加缓凝剂和减水剂；（2）降低混凝土入模温度；（3）分层浇筑、分层振捣；（4）必要时埋设冷却水管，控制内外温差不超过25℃；（5）加强保温保湿养护。', '要点为“降低水化热、控制温差、加强养护”，答出其中主要措施即可。', 5),
	(2, '施工质量检查中的“三检制”指的是什么？', '自检、互检和交接检。', '“三检制”是施工过程质量控制的基本制度：操作者自检、班组间互检、工序之间交接检。', 5);

INSERT INTO Combine (ID, Name, Explain, OptionNumber) VALUES
	(1, '根据工程质量验收的规定，从下列人员中选出各项验收的组织者：<br/>A．施工单位项目经理　B．专业监理工程师　C．总监理工程师　D．建设单位项目负责人', '检验批和分项工程由专业监理工程师组织验收；分部工程由总监理工程师组织验收；单位工程由建设单位项目负责人组织验收。', 4),
	(2, '从下列水泥品种中，为各项工程选出最适宜的一种：<br/>A．硅酸盐水泥　B．矿渣硅酸盐水泥　C．火山灰质硅酸盐水泥　D．快硬硅酸盐水泥', '矿渣水泥耐热性好，适用于高温车间；火山灰水泥抗渗性好，适用于有抗渗要求的工程；快硬水泥早期强度高，适用于紧急抢修。', 4);

INSERT INTO CombineChoice (ID, CombineID, Name, Answer, Score) VALUES
	(1, 1, '检验批验收由（　）组织。', 'B', 1),
	(2, 1, '分部工程验收由（　）组织。', 'C', 1),
	(3, 1, '单位工程竣工验收由（　）组织。', 'D', 1),
	(4, 2, '高温车间的混凝土地面宜选用（　）。', 'B', 1),
	(5, 2, '有抗渗要求的地下工程宜选用（　）。', 'C', 1),
	(6, 2, '要求快硬早强的紧急抢修工程宜选用（　）。', 'D', 1);

INSERT INTO Indefinite (ID, Name, Description, Explain) VALUES
	(1, '案例一', '某办公楼工程，地下2层，地上12层，框架—剪力墙结构。基坑开挖深度8.5 m，施工单位编制了基坑支护专项施工方案。钢筋进场时，项目部按规定进行了见证取样复验。', '开挖深度超过5 m的基坑支护属于超过一定规模的危险性较大的分部分项工程，专项方案须经施工单位技术负责人审核、总监理工程师审查，并组织专家论证；钢筋进场应复验屈服强度、抗拉强度、伸长率、弯曲性能和重量偏差。'),
	(2, '案例二', '某住宅工程，项目部按下图所示的双代号网络计划组织施工（时间单位：周）。<br/><img src="c101_network.png"/><br/>施工中因设计变更，工作E延误了2周。', '关键线路上的工作总时差最小，关键线路可能不止一条，工作的自由时差不会大于其总时差；非关键工作延误超过其总时差时也会影响总工期。工期调整可压缩后续关键工作、组织平行或搭接作业、增加资源投入，但不得降低质量标准。'),
	(3, '案例三', '某商业综合体工程，建筑面积36000 m²。施工现场设置塔式起重机2台，临时用电设备共46台。冬期施工期间，项目部对现浇混凝土采用综合蓄热法养护。', '塔式起重机安装后须经检验合格方可使用，司机持证上岗，群塔作业应有防碰撞措施，六级及以上大风应停止吊装；临时用电应编制用电组织设计，采用TN-S系统、三级配电两级保护、一机一闸一漏一箱；冬期施工混凝土入模温度不应低于5℃，应加强测温，拆模时温差大于20℃应覆盖，受冻混凝土不得浇水养护。');

INSERT INTO IndefiniteChoice (ID, IndefiniteID, Name, Answer, Score) VALUES
	(1, 1, '关于本工程基坑支护专项施工方案，下列说法正确的有（　）。', 'ABC', 2),
	(2, 1, '钢筋进场复验的项目包括（　）。', 'ABCD', 2),
	(3, 2, '关于双代号网络计划，下列说法正确的有（　）。', 'ABD', 2),
	(4, 2, '工作E延误后，施工单位可以采取的工期调整措施有（　）。', 'ABC', 2),
	(5, 3, '关于塔式起重机的安全管理，下列说法正确的有（　）。', 'ABC', 2),
	(6, 3, '本工程临时用电管理应符合的要求有（　）。', 'ABC', 2),
	(7, 3, '关于冬期施工混凝土养护，下列做法正确的有（　）。', 'ABC', 2);

INSERT INTO IndefiniteChoiceOption (ID, IndefiniteChoiceID, Name, OptionName) VALUES
	(1, 1, 'A．应组织专家论证', 'A'),
	(2, 1, 'B．应由施工单位技术负责人审核签字', 'B'),
	(3, 1, 'C．应由总监理工程师审查签字', 'C'),
	(4, 1, 'D．可不编制应急预案', 'D'),
	(5, 2, 'A．屈服强度', 'A'),
	(6, 2, 'B．抗拉强度', 'B'),
	(7, 2, 'C．伸长率', 'C'),
	(8, 2, 'D．单位长度重量偏差', 'D'),
	(9, 2, 'E．表面颜色', 'E'),
	(10, 3, 'A．关键线路上工作的总时差最小', 'A'),
	(11, 3, 'B．关键线路可能不止一条', 'B'),
	(12, 3, 'C．非关键工作的延误一定不影响总工期', 'C'),
	(13, 3, 'D．工作的自由时差不大于其总时差', 'D'),
	(14, 4, 'A．压缩后续关键工作的持续时间', 'A'),
	(15, 4, 'B．组织平行或搭接作业', 'B'),
	(16, 4, 'C．增加资源投入', 'C'),
	(17, 4, 'D．降低质量标准', 'D'),
	(18, 5, 'A．安装完毕经检验合格后方可使用', 'A'),
	(19, 5, 'B．司机应持证上岗', 'B'),
	(20, 5, 'C．两台塔吊交叉作业时应制定防碰撞措施', 'C'),
	(21, 5, 'D．风力六级以上仍可照常吊装', 'D'),
	(22, 6, 'A．编制临时用电组织设计', 'A'),
	(23, 6, 'B．采用TN-S接零保护系统', 'B'),
	(24, 6, 'C．实行三级配电两级漏电保护', 'C'),
	(25, 6, 'D．多台设备共用一个开关箱', 'D'),
	(26, 7, 'A．混凝土入模温度不低于5℃', 'A'),
	(27, 7, 'B．采用综合蓄热法时加强测温', 'B'),
	(28, 7, 'C．拆模时表面与环境温差大于20℃时及时覆盖', 'C'),
	(29, 7, 'D．对受冻混凝土浇水养护', 'D');
