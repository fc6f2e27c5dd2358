/*
 * Stores the quiz's text, questions and scores in a local SQLite database opened through Android's
 * SQLiteOpenHelper. The constructor opens a writable database at once, which creates the ten
 * tables on first run, and keeps that handle in a field that the insert, update, count and read
 * methods share. Read methods flatten each row into a string whose fields are joined by '#'. They
 * return either one such string or a list in techkey order, and return "nok", "" or an empty list
 * when nothing matches. Question progress lives in the items table's correct column, which the
 * update methods set and the count methods tally per theme or overall.
 */
package com.pelvaro.eurostatquizz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Every table has an autoincrement techkey primary key, which the list readers put first in each
 * string and sort on. The single-string readers instead keep the last row their cursor yields.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	//defini la version de la BDD
	private static final int DATABASE_VERSION = 1;
	
	//defini la nom de la BDD
	private static String DATABASE_NAME = "EurostatQuizz.db";
	
	//defini les noms des tables
	private static String TABLE_FIRSTTIME = "tbl_firsttime";
	private static String TABLE_THEMES = "tbl_themes";
	private static String TABLE_ITEMS = "tbl_items";
	private static String TABLE_RULES = "tbl_rules";
	private static String TABLE_HELP = "tbl_help";
	private static String TABLE_SOLUTION = "tbl_solution";
	private static String TABLE_ANSWERSINFOS = "tbl_answersinfos";
	private static String TABLE_ENDOFGAME = "tbl_endofgame";
	private static String TABLE_CONTENT = "tbl_content";
	/**
	 * The top-ten table's local column holds the flag that the score methods filter on: 0 or 1 is
	 * stored, and getAllTopTen also accepts 2 to mean both.
	 */
	private static String TABLE_TOPTEN = "tbl_topten";

 
	// table de firsttime
	private static String CREATE_TABLE_FIRSTTIME = "create table " + TABLE_FIRSTTIME + " (techkey integer PRIMARY KEY  AUTOINCREMENT,firsttime integer)";
	
	//table de themes
	private static String CREATE_TABLE_THEMES =  "create table " + TABLE_THEMES + " (techkey integer PRIMARY KEY  AUTOINCREMENT,numtheme integer,name VARCHAR(255) NOT NULL,image VARCHAR(50) NOT NULL)";

	//table de regles
	private static String CREATE_TABLE_RULES =  "create table " + TABLE_RULES + " (techkey integer PRIMARY KEY  AUTOINCREMENT,title integer,text1 integer,text2 VARCHAR(255) NOT NULL,text3 VARCHAR(50))";

	
	//table d'aide
	private static String CREATE_TABLE_HELP =  "create table " + TABLE_HELP + " (techkey integer PRIMARY KEY  AUTOINCREMENT,swipe VARCHAR(50),click VARCHAR(50))";

	
	//table de question
	private static String CREATE_TABLE_ITEMS =  "create table " + TABLE_ITEMS + " (techkey integer PRIMARY KEY  AUTOINCREMENT,numtheme integer,numQuestionInTheme integer,question VARCHAR(255) NOT NULL,answer VARCHAR(250),choice1 VARCHAR(50),choice2 VARCHAR(50),choice3 VARCHAR(50),correctmsg VARCHAR(250),correct integer)";

	//table de solution
	private static String CREATE_TABLE_SOLUTION =  "create table " + TABLE_SOLUTION + " (techkey integer PRIMARY KEY  AUTOINCREMENT,right VARCHAR(50),wrong VARCHAR(50))";

	//table de answersinfos
	private static String CREATE_TABLE_ANSWERSINFOS =  "create table " + TABLE_ANSWERSINFOS + " (techkey integer PRIMARY KEY  AUTOINCREMENT,good VARCHAR(50),bad VARCHAR(50))";

	//table de fin de partie
	private static String CREATE_TABLE_ENDOFGAME =  "create table " + TABLE_ENDOFGAME + " (techkey integer PRIMARY KEY  AUTOINCREMENT,win VARCHAR(50),losetime VARCHAR(50),toptene VARCHAR(50),enternamee VARCHAR(50),submitlibellee VARCHAR(50),toptentitlev,rankingbtne VARCHAR(50),playagainbtne VARCHAR(50),newgame VARCHAR(50),finalscore VARCHAR(50))";
	
	//table de contenu
	private static String CREATE_TABLE_CONTENT =  "create table " + TABLE_CONTENT + " (techkey integer PRIMARY KEY  AUTOINCREMENT,welcome VARCHAR(50),title VARCHAR(50),hovercards VARCHAR(50),playgame VARCHAR(50),yourscore VARCHAR(50),timeremaining VARCHAR(50))";
	

	//liste topten
	private static String CREATE_TABLE_TOPTEN = "create table "+ TABLE_TOPTEN + " (techkey integer PRIMARY KEY  AUTOINCREMENT,name VARCHAR(50),score integer,local integer)";


	/**
	 * Shared handle opened in the constructor. Every method except onCreate, onUpgrade and
	 * DeleteTable works through it, not through a database passed as a parameter.
	 */
	private SQLiteDatabase db;
			
	public DatabaseHelper(Context context){
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// Opening here runs onCreate the first time the database file is made, or onUpgrade when
		// DATABASE_VERSION is above the stored version. The tables therefore exist before any
		// other method of this helper is called, and constructing the helper does that disk work
		// on the calling thread.
		this.db = this.getWritableDatabase();
	}
	/**
	 * SQLiteOpenHelper calls this only when the database file has no stored version yet, so
	 * editing a create string later has no effect on an installed database unless the version is
	 * raised.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		//creation de la table de firsttime
		db.execSQL(CREATE_TABLE_FIRSTTIME);
		
		//creation de la table de themes
		db.execSQL(CREATE_TABLE_THEMES);
		
		//creation de la table de question
		db.execSQL(CREATE_TABLE_ITEMS);

		db.execSQL(CREATE_TABLE_RULES);
		
		db.execSQL(CREATE_TABLE_HELP);
		
		db.execSQL(CREATE_TABLE_SOLUTION);
		
		db.execSQL(CREATE_TABLE_ANSWERSINFOS);
		
		db.execSQL(CREATE_TABLE_ENDOFGAME);
		
		db.execSQL(CREATE_TABLE_CONTENT);
		
		db.execSQL(CREATE_TABLE_TOPTEN);
		
		
		
	}

	/**
	 * Drops every table and rebuilds empty ones, so all stored texts, question progress and scores
	 * are lost whenever DATABASE_VERSION increases. oldVersion and newVersion are not looked at,
	 * so every upgrade path does the same thing.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FIRSTTIME);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_THEMES);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEMS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RULES);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_HELP);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SOLUTION);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ANSWERSINFOS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ENDOFGAME);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTENT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TOPTEN);
		// The rebuild must follow the drops, since create table fails on a name that still exists.
		onCreate(db);
	}
	

	/**
	 * Drops the same ten tables on the database passed in, but unlike onUpgrade it does not
	 * recreate them. Until onCreate runs again, the methods below have no table to read or write.
	 */
	public void DeleteTable(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FIRSTTIME);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_THEMES);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEMS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RULES);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_HELP);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SOLUTION);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ANSWERSINFOS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ENDOFGAME);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTENT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TOPTEN);
	}
	
	/**
	 * Empties the named table and deletes its sqlite_sequence row, so the next insert starts
	 * techkey again at 1. This matters for updateFirstTime, which only touches techkey 1. The name
	 * is concatenated into the SQL, so it must be an existing table name such as one of the
	 * constants above.
	 */
	public void Vide_table(String thetable)
	{
		db.execSQL("DELETE FROM " + thetable);
		// Without this, AUTOINCREMENT keeps counting past the highest key ever used: after rows 1
		// to 3 are deleted, the next row would get techkey 4.
		db.execSQL("delete from sqlite_sequence where name= ?", new Object[]{thetable});
	}

	/****************************************************************
	****************************************************************
	********************** FIRSTTIME      *********************
	****************************************************************
	****************************************************************/
	public long insert_FirstTime(Integer firsttime)
	{
		// Returns the new row id from SQLiteDatabase.insert, or -1 when the insert fails, as every
		// insert_ method below does. Calling it again adds a further row rather than replacing the
		// first.
		ContentValues SettingToInsert = new ContentValues();
		SettingToInsert.put("firsttime", firsttime);
		return db.insert(TABLE_FIRSTTIME, null, SettingToInsert);
	}
	
	public long updateFirstTime(int firsttime)
	{
		// Only the row with techkey 1 changes, so on an empty table, or one emptied without
		// resetting its sequence, nothing is updated. The quoted value is stored as an integer
		// through the column's integer affinity, and the method returns 0 whatever happens.
		db.execSQL("UPDATE "+ TABLE_FIRSTTIME + " SET firsttime='"+ firsttime + "' WHERE techkey='1'");
		return 0;
	}
	
	/**
	 * Walks every row and keeps the value of the last one, returning "" when the table is empty.
	 * With the single row that updateFirstTime expects, the result is that row's value as text,
	 * e.g. "1".
	 */
	String getFirstTime()
	{
		String retour = "";
		Cursor cursorResults = db.rawQuery("SELECT * FROM "+ TABLE_FIRSTTIME, null);

		if(cursorResults != null && cursorResults.moveToFirst())
		{
			do
			{
				int columnIdxFirsttime = cursorResults.getColumnIndex("firsttime");
				retour = cursorResults.getString(columnIdxFirsttime);
			}
			while(cursorResults.moveToNext());
		}
		cursorResults.close();

		return retour;
	}
	
	public long getCountFirstTime()
	{
		int Count = 0;
		
		// count(*) always yields exactly one row, so moveToFirst succeeds even on an empty table
		// and the result is 0 then.
		Cursor mCount= db.rawQuery("SELECT count(*) FROM "+ TABLE_FIRSTTIME, null);
		
		if (mCount.moveToFirst()) 
			Count = mCount.getInt(0);		
		
		mCount.close();
		
		return Count;	
	}
	
	/****************************************************************
	****************************************************************
	********************** TABLE DE THEMES ************************
	****************************************************************
	****************************************************************/
	public long insert_themes(Integer numTheme,String strThemeName,String strThemeNameImg)
	{
		ContentValues SettingToInsert = new ContentValues();
		// The key "numTheme" differs in case from the column numtheme, but SQLite column names are
		// case-insensitive, so the value still lands in numtheme.
		SettingToInsert.put("numTheme", numTheme);
		SettingToInsert.put("name", strThemeName);
		SettingToInsert.put("image", strThemeNameImg);
		
		return db.insert(TABLE_THEMES, null, SettingToInsert);
	}
	
	/**
	 * Returns one "techkey#numtheme#name#image" string per row in techkey order, e.g.
	 * "1#3#Name#img" for the first theme inserted with number 3. The list is empty when the table
	 * is.
	 */
	public ArrayList getAllThemes()
	{
		ArrayList stringData = new ArrayList();

		String[] colonnesARecup = {"techkey", "numtheme", "name", "image"};
		Cursor cursorResults = db.query(TABLE_THEMES, colonnesARecup, null, null, null, null, "techkey asc", null);
		if(cursorResults != null && cursorResults.moveToFirst())
		{
			do
			{
				int columnIdxtechkey = cursorResults.getColumnIndex("techkey");
				int columnIdxNumTheme = cursorResults.getColumnIndex("numtheme");
				int columnIdxName = cursorResults.getColumnIndex("name");
				int columnIdxImage = cursorResults.getColumnIndex("image");

				stringData.add(cursorResults.getInt(columnIdxtechkey)
					+ "#" + cursorResults.getInt(columnIdxNumTheme)
					+ "#" + cursorResults.getString(columnIdxName)
					+ "#" + cursorResults.getString(columnIdxImage));
			}
			while(cursorResults.moveToNext());
		}
		cursorResults.close();

		return stringData;
	}
	
	String getThemeInDB(String pnumTheme)
	{
		String retour = "nok";
		// The theme number is passed as a bound argument rather than concatenated. The integer
		// affinity of numtheme makes "3" match a stored 3.
		Cursor cursorResults = db.rawQuery("SELECT * FROM "+ TABLE_THEMES + " where numtheme = ?", new String[]{pnumTheme});

		if(cursorResults != null && cursorResults.moveToFirst())
		{
			do
			{
				int columnIdxName = cursorResults.getColumnIndex("name");
				int columnIdxImage = cursorResults.getColumnIndex("image");
				
				// If several rows share the number, each pass overwrites retour, so the last row
				// the cursor yields wins. "nok" stays when none match.
				retour = cursorResults.getString(columnIdxName)+ "#"+ cursorResults.getString(columnIdxImage);
			}
			while(cursorResults.moveToNext());
		}
		cursorResults.close();

		return retour;
	}
	/****************************************************************
	****************************************************************
	********************** TABLE DE ITEMS     *********************
	****************************************************************
	****************************************************************/
	public long insert_items(Integer numTheme,Integer numQuestionInTheme,String strQuestion,String strAnswer,String strChoice1,String strChoice2,String strChoice3,String strCorrectmsg,int intCorrect)
	{
		// intCorrect seeds the question's state. getSelectItem and getRestQuestion only consider
		// rows where it is 0, and getNbCorrectQuestionInTheme counts rows where it is 1.
		ContentValues SettingToInsert = new ContentValues();
		SettingToInsert.put("numtheme", numTheme);
		SettingToInsert.put("numQuestionInTheme", numQuestionInTheme);
		SettingToInsert.put("question", strQuestion);
		SettingToInsert.put("answer", strAnswer);
		SettingToInsert.put("choice1", strChoice1);
		SettingToInsert.put("choice2", strChoice2);
		SettingToInsert.put("choice3", strChoice3);
		SettingToInsert.put("correctmsg", strCorrectmsg);
		SettingToInsert.put("correct", intCorrect);
		
		return db.insert(TABLE_ITEMS, null, SettingToInsert);
	}
	
	/**
	 * Returns all ten item fields per row in techkey order. A NULL text column such as answer or
	 * choice3 appears as "null", because getString returns null and Java string concatenation
	 * writes it that way.
	 */
	public ArrayList getAllItems()
	{
		ArrayList stringData = new ArrayList();

		String[] colonnesARecup = {"techkey","numtheme", "numQuestionInTheme", "question", "answer", "choice1", "choice2", "choice3", "correctmsg", "correct"};
		Cursor cursorResults = db.query(TABLE_ITEMS, colonnesARecup, null, null, null, null, "techkey asc", null);
		if(cursorResults != null && cursorResults.moveToFirst())
		{
			do
			{
				int columnIdxtechkey = cursorResults.getColumnIndex("techkey");
				int columnIdxNumtheme = cursorResults.getColumnIndex("numtheme");
				int columnIdxNumQuestionInTheme = cursorResults.getColumnIndex("numQuestionInTheme");
				int columnIdxQuestion = cursorResults.getColumnIndex("question");
				int columnIdxAnswer = cursorResults.getColumnIndex("answer");
				int columnIdxChoice1 = cursorResults.getColumnIndex("choice1");
				int columnIdxChoice2 = cursorResults.getColumnIndex("choice2");
				int columnIdxChoice3 = cursorResults.getColumnIndex("choice3");
				int columnIdxCorrectmsg = cursorResults.getColumnIndex("correctmsg");
				int columnIdxCorrect = cursorResults.getColumnIndex("correct");

				// The fields are joined by '#', so a stored value containing '#' cannot be told
				// apart from a field boundary once the string is split.
				stringData.add(cursorResults.getInt(columnIdxtechkey)
					+ "#" + cursorResults.getInt(columnIdxNumtheme)
					+ "#" + cursorResults.getInt(columnIdxNumQuestionInTheme)
					+ "#" + cursorResults.getString(columnIdxQuestion)
					+ "#" + cursorResults.getString(columnIdxAnswer)
					+ "#" + cursorResults.getString(columnIdxChoice1)
					+ "#" + cursorResults.getString(columnIdxChoice2)
					+ "#" + cursorResults.getString(columnIdxChoice3)
					+ "#" + cursorResults.getString(columnIdxCorrectmsg)
					+ "#" + cursorResults.getInt(columnIdxCorrect));
			}
			while(cursorResults.moveToNext());
		}
		cursorResults.close();

		return stringData;
	}
	
	//retourner une question correct = 0
	public String getSelectItem(int pNumTheme)
	{
		// Among the theme's rows with correct = 0, this keeps the last one the cursor yields;
		// there is no ORDER BY, so no particular order is requested. The result is
		// "techkey#question#answer#choice1#choice2#choice3#correctmsg#correct", whose last field
		// is always 0, or "nok" when the theme has no such row. numtheme and numQuestionInTheme
		// are left out, so question is field 1 here but field 3 in getAllItems.
		String retour = "nok";
		// pNumTheme is an int, so the concatenated value is always a plain number. The quotes
		// around it compare as integers under numtheme's integer affinity.
		Cursor cursorResults = db.rawQuery("SELECT * FROM "+ TABLE_ITEMS + " where numtheme = '"+pNumTheme+"' and correct = 0", null);

		if(cursorResults != null && cursorResults.moveToFirst())
		{
			do
			{
				int columnIdxTechkey = cursorResults.getColumnIndex("techkey");
				int columnIdxQuestion = cursorResults.getColumnIndex("question");
				int columnIdxAnswer = cursorResults.getColumnIndex("answer");
				int columnIdxChoice1 = cursorResults.getColumnIndex("choice1");
				int columnIdxChoice2 = cursorResults.getColumnIndex("choice2");
				int columnIdxChoice3 = cursorResults.getColumnIndex("choice3");
				int columnIdxCorrectmsg = cursorResults.getColumnIndex("correctmsg");
				int columnIdxCorrect = cursorResults.getColumnIndex("correct");

				retour = cursorResults.getInt(columnIdxTechkey)+ "#"
						+ cursorResults.getString(columnIdxQuestion)+ "#"
						+ cursorResults.getString(columnIdxAnswer)+ "#"
						+ cursorResults.getString(columnIdxChoice1)+ "#"
						+ cursorResults.getString(columnIdxChoice2)+ "#"
						+ cursorResults.getString(columnIdxChoice3)+ "#"
						+ cursorResults.getString(columnIdxCorrectmsg)+ "#"
						+ cursorResults.getInt(columnIdxCorrect);
			}
			while(cursorResults.moveToNext());
		}
		cursorResults.close();

		return retour;
	}
	
	//recup le message correct de la question
	public String getCorrectMsg(int pTechkey)
	{
		// Returns "techkey#correctmsg" for the given key, or "nok". Because techkey is the primary
		// key, at most one row matches, so the loop runs once at most.
		String retour = "nok";
		Cursor cursorResults = db.rawQuery("SELECT * FROM "+ TABLE_ITEMS + " where techkey = '"+pTechkey+"'", null);

		if(cursorResults != null && cursorResults.moveToFirst())
		{
			do
			{
				int columnIdxTechkey = cursorResults.getColumnIndex("techkey");
				int columnIdxCorrectmsg = cursorResults.getColumnIndex("correctmsg");

				retour = cursorResults.getInt(columnIdxTechkey)
						+ "#" + cursorResults.getString(columnIdxCorrectmsg);
			}
			while(cursorResults.moveToNext());
		}
		cursorResults.close();

		return retour;
	}
	
	/**
	 * Sets the state of one question. For example, updateCorrect(12, 1) takes question 12 out of
	 * the rows that getSelectItem can return and adds it to getNbCorrectQuestionInTheme's count.
	 * It returns 0 always.
	 */
	public long updateCorrect(int Techkey,int Etat)
	{
		db.execSQL("UPDATE "+ TABLE_ITEMS + " SET correct='"+ Etat + "' WHERE techkey='"+ Techkey +"'");
		return 0;
	}
	
	//raz le theme choisi
	public long updateallCorrectInTheme(int theme,int Etat)
	{
		// Sets every question of a theme to Etat at once. Passing 0 makes all of them selectable
		// again by getSelectItem and counted by getRestQuestionInTheme.
		db.execSQL("UPDATE "+ TABLE_ITEMS + " SET correct='"+ Etat + "' WHERE numtheme ='"+ theme +"'");
		return 0;
	}
		
	
	public long getRestQuestionInTheme(int numTheme)
	{
		int Count = 0;
		
		// For a theme of 10 questions all inserted with 0, three calls of updateCorrect(..., 1)
		// leave this count at 7, while getNbCorrectQuestionInTheme gives 3.
		Cursor mCount= db.rawQuery("SELECT count(*) FROM "+ TABLE_ITEMS+ " where numtheme = '"+numTheme+"' and correct = '0'", null);
		
		if (mCount.moveToFirst()) 
			Count = mCount.getInt(0);		
		
		mCount.close();
		
		return Count;
	}

	public long getNbCorrectQuestionInTheme(int numTheme)
	{
		int Count = 0;
			
		Cursor mCount= db.rawQuery("SELECT count(*) FROM "+ TABLE_ITEMS+ " where numtheme = '"+numTheme+"' and correct = '1'", null);
			
		if (mCount.moveToFirst()) 
			Count = mCount.getInt(0);		
			
		mCount.close();
			
		return Count;
	}

	
	public long getRestTypeQuestionInTheme(int numTheme,int typeCorrect)
	{
		int Count = 0;
		
		// General form of the two counts above: typeCorrect 0 gives getRestQuestionInTheme's
		// result and 1 gives getNbCorrectQuestionInTheme's. Any other state value is counted the
		// same way.
		Cursor mCount= db.rawQuery("SELECT count(*) FROM "+ TABLE_ITEMS+ " where numtheme = '"+numTheme+"' and correct = '"+typeCorrect+"'", null);
		
		if (mCount.moveToFirst()) 
			Count = mCount.getInt(0);		
		
		mCount.close();
		
		return Count;
	}
	
	
	public long getRestQuestion()
	{
		int Count = 0;
		
		// Same count as getRestQuestionInTheme, but over all themes together, so it reaches 0 only
		// when no item anywhere has correct = 0.
		Cursor mCount= db.rawQuery("SELECT count(*) FROM "+ TABLE_ITEMS+ " where correct = '0'", null);
		
		if (mCount.moveToFirst()) 
			Count = mCount.getInt(0);		
		
		mCount.close();
		
		return Count;
	}
	
	
	/****************************************************************
	****************************************************************
	********************** TABLE DE RULES ************************
	****************************************************************
	****************************************************************/
	public long insert_rules(String strTitle,String strText1,String strText2,String strText3)
	{
		// title and text1 are declared integer in the table. Under SQLite affinity, text that
		// reads as an integer is stored as a number and other text stays text. getAllRules reads
		// both back with getString either way.
		ContentValues SettingToInsert = new ContentValues();
		SettingToInsert.put("title", strTitle);
		SettingToInsert.put("text1", strText1);
		SettingToInsert.put("text2", strText2);
		SettingToInsert.put("text3", strText3);
		
		return db.insert(TABLE_RULES, null, SettingToInsert);
	}
	
	public ArrayList getAllRules()
	{
		ArrayList stringData = new ArrayList();

		String[] colonnesARecup = {"techkey", "title", "text1", "text2", "text3"};
		Cursor cursorResults = db.query(TABLE_RULES, colonnesARecup, null, null, null, null, "techkey asc", null);
		if(cursorResults != null && cursorResults.moveToFirst())
		{
			do
			{
				int columnIdxtechkey = cursorResults.getColumnIndex("techkey");
				int columnIdxTitle = cursorResults.getColumnIndex("title");
				int columnIdxText1 = cursorResults.getColumnIndex("text1");
				int columnIdxText2 = cursorResults.getColumnIndex("text2");
				int columnIdxText3 = cursorResults.getColumnIndex("text3");

				stringData.add(cursorResults.getInt(columnIdxtechkey)
					+ "#" + cursorResults.getString(columnIdxTitle)
					+ "#" + cursorResults.getString(columnIdxText1)
					+ "#" + cursorResults.getString(columnIdxText2)
					+ "#" + cursorResults.getString(columnIdxText3));
			}
			while(cursorResults.moveToNext());
		}
		cursorResults.close();

		return stringData;
	}
	
	/****************************************************************
	****************************************************************
	********************** TABLE DE SOLUTION************************
	****************************************************************
	****************************************************************/
	public long insert_solution(String strRight,String strWrong)
	{
		// The column named right is a keyword in some SQLite syntax, but it is accepted here as a
		// column name in both create and insert. getAllSolution reads it through the same name.
		ContentValues SettingToInsert = new ContentValues();
		SettingToInsert.put("right", strRight);
		SettingToInsert.put("wrong", strWrong);
		
		return db.insert(TABLE_SOLUTION, null, SettingToInsert);
	}
	
	public ArrayList getAllSolution()
	{
		ArrayList stringData = new ArrayList();

		String[] colonnesARecup = {"techkey", "right", "wrong"};
		Cursor cursorResults = db.query(TABLE_SOLUTION, colonnesARecup, null, null, null, null, "techkey asc", null);
		if(cursorResults != null && cursorResults.moveToFirst())
		{
			do
			{
				int columnIdxtechkey = cursorResults.getColumnIndex("techkey");
				int columnIdxRight = cursorResults.getColumnIndex("right");
				int columnIdxWrong = cursorResults.getColumnIndex("wrong");

				stringData.add(cursorResults.getInt(columnIdxtechkey)
					+ "#" + cursorResults.getString(columnIdxRight)
					+ "#" + cursorResults.getString(columnIdxWrong));
			}
			while(cursorResults.moveToNext());
		}
		cursorResults.close();

		return stringData;
	}
	
	/****************************************************************
	****************************************************************
	********************** TABLE DE HELP************************
	****************************************************************
	****************************************************************/
	public long insert_help(String strswipe,String strclick)
	{
		ContentValues SettingToInsert = new ContentValues();
		SettingToInsert.put("swipe", strswipe);
		SettingToInsert.put("click", strclick);
		
		return db.insert(TABLE_HELP, null, SettingToInsert);
	}
	
	public String getAllHelp()
	{
		String stringData="";

		String[] colonnesARecup = {"swipe", "click"};
		// Only the first row by techkey is read and there is no loop, so extra help rows are
		// ignored. The result is "swipe#click", or "" when the table is empty.
		Cursor cursorResults = db.query(TABLE_HELP, colonnesARecup, null, null, null, null, "techkey asc", null);
		if(cursorResults != null && cursorResults.moveToFirst())
		{
				int columnIdxSwipe = cursorResults.getColumnIndex("swipe");
				int columnIdxClick = cursorResults.getColumnIndex("click");

				stringData = cursorResults.getString(columnIdxSwipe)
					+ "#" + cursorResults.getString(columnIdxClick);
		}
		cursorResults.close();

		return stringData;
	}
	
	
	/****************************************************************
	****************************************************************
	********************** TABLE DE ANSWERSINFOS************************
	****************************************************************
	****************************************************************/
	public long insert_answersinfos(String strGood,String strBad)
	{
		ContentValues SettingToInsert = new ContentValues();
		SettingToInsert.put("good", strGood);
		SettingToInsert.put("bad", strBad);
		
		return db.insert(TABLE_ANSWERSINFOS, null, SettingToInsert);
	}
	
	public ArrayList getAllAnswersinfos()
	{
		ArrayList stringData = new ArrayList();

		String[] colonnesARecup = {"techkey", "good", "bad"};
		Cursor cursorResults = db.query(TABLE_ANSWERSINFOS, colonnesARecup, null, null, null, null, "techkey asc", null);
		if(cursorResults != null && cursorResults.moveToFirst())
		{
			do
			{
				int columnIdxtechkey = cursorResults.getColumnIndex("techkey");
				int columnIdxGood = cursorResults.getColumnIndex("good");
				int columnIdxBad = cursorResults.getColumnIndex("bad");

				stringData.add(cursorResults.getInt(columnIdxtechkey)
					+ "#" + cursorResults.getString(columnIdxGood)
					+ "#" + cursorResults.getString(columnIdxBad));
			}
			while(cursorResults.moveToNext());
		}
		cursorResults.close();

		return stringData;
	}

	
	/****************************************************************
	****************************************************************
	********************** TABLE DE ENDOFGAME************************
	****************************************************************
	****************************************************************/
	public long insert_endofgames(String strWin,
								  String strLosetime,
								  String strToptene,
								  String strEnternamee,
								  String strSubmitlibellee,
								  String strToptentitlev,
								  String strRankingbtne,
								  String strPlayagainbtne,
								  String strNewgame,
								  String strFinalscore)
	{
		// The ten strings map one-to-one to columns, and getAllEndofgames returns them in the same
		// order after techkey. Adding a column means changing the create string, this method and
		// that reader together.
		ContentValues SettingToInsert = new ContentValues();
		SettingToInsert.put("win", strWin);
		SettingToInsert.put("losetime", strLosetime);
		SettingToInsert.put("toptene", strToptene);
		SettingToInsert.put("enternamee", strEnternamee);
		SettingToInsert.put("submitlibellee", strSubmitlibellee);
		SettingToInsert.put("toptentitlev", strToptentitlev);
		SettingToInsert.put("rankingbtne", strRankingbtne);
		SettingToInsert.put("playagainbtne", strPlayagainbtne);
		SettingToInsert.put("newgame", strNewgame);
		SettingToInsert.put("finalscore", strFinalscore);
		
		return db.insert(TABLE_ENDOFGAME, null, SettingToInsert);
	}
	
	public ArrayList getAllEndofgames()
	{
		ArrayList stringData = new ArrayList();

		// Column order here fixes the field order of each returned string: win is field 1 and
		// finalscore field 10.
		String[] colonnesARecup = {"techkey", "win", "losetime", "toptene", "enternamee", "submitlibellee","toptentitlev","rankingbtne","playagainbtne","newgame","finalscore"};
		Cursor cursorResults = db.query(TABLE_ENDOFGAME, colonnesARecup, null, null, null, null, "techkey asc", null);
		if(cursorResults != null && cursorResults.moveToFirst())
		{
			do
			{
				int columnIdxtechkey = cursorResults.getColumnIndex("techkey");
				int columnIdxWin = cursorResults.getColumnIndex("win");
				int columnIdxLosetime = cursorResults.getColumnIndex("losetime");
				int columnIdxToptene = cursorResults.getColumnIndex("toptene");
				int columnIdxEnternamee = cursorResults.getColumnIndex("enternamee");
				int columnIdxSubmitlibellee = cursorResults.getColumnIndex("submitlibellee");
				int columnIdxToptentitlev = cursorResults.getColumnIndex("toptentitlev");
				int columnIdxRankingbtne = cursorResults.getColumnIndex("rankingbtne");
				int columnIdxPlayagainbtne = cursorResults.getColumnIndex("playagainbtne");
				int columnIdxNewgame = cursorResults.getColumnIndex("newgame");
				int columnIdxFinalscore = cursorResults.getColumnIndex("finalscore");

				stringData.add(cursorResults.getInt(columnIdxtechkey)
					+ "#" + cursorResults.getString(columnIdxWin)
					+ "#" + cursorResults.getString(columnIdxLosetime)
					+ "#" + cursorResults.getString(columnIdxToptene)
					+ "#" + cursorResults.getString(columnIdxEnternamee)
					+ "#" + cursorResults.getString(columnIdxSubmitlibellee)
					+ "#" + cursorResults.getString(columnIdxToptentitlev)
					+ "#" + cursorResults.getString(columnIdxRankingbtne)
					+ "#" + cursorResults.getString(columnIdxPlayagainbtne)
					+ "#" + cursorResults.getString(columnIdxNewgame)
					+ "#" + cursorResults.getString(columnIdxFinalscore));
			}
			while(cursorResults.moveToNext());
		}
		cursorResults.close();

		return stringData;
	}
	
	/****************************************************************
	****************************************************************
	********************** TABLE DE CONTENT************************
	****************************************************************
	****************************************************************/
	public long insert_content(String strWelcome,String strTitle,String strHovercards,String strPlaygame,String strYourscore,String strTimeremaining)
	{
		// Same pattern as the other text tables. getAllContent returns these six values after
		// techkey in this order.
		ContentValues SettingToInsert = new ContentValues();
		SettingToInsert.put("welcome", strWelcome);
		SettingToInsert.put("title", strTitle);
		SettingToInsert.put("hovercards", strHovercards);
		SettingToInsert.put("playgame", strPlaygame);
		SettingToInsert.put("yourscore", strYourscore);
		SettingToInsert.put("timeremaining", strTimeremaining);
		
		return db.insert(TABLE_CONTENT, null, SettingToInsert);
	}
	
	public ArrayList getAllContent()
	{
		ArrayList stringData = new ArrayList();

		String[] colonnesARecup = {"techkey", "welcome", "title", "hovercards", "playgame", "yourscore","timeremaining"};
		Cursor cursorResults = db.query(TABLE_CONTENT, colonnesARecup, null, null, null, null, "techkey asc", null);
		if(cursorResults != null && cursorResults.moveToFirst())
		{
			do
			{
				int columnIdxtechkey = cursorResults.getColumnIndex("techkey");
				int columnIdxWelcome = cursorResults.getColumnIndex("welcome");
				int columnIdxTitle = cursorResults.getColumnIndex("title");
				int columnIdxHovercards = cursorResults.getColumnIndex("hovercards");
				int columnIdxPlaygame = cursorResults.getColumnIndex("playgame");
				int columnIdxYourscore = cursorResults.getColumnIndex("yourscore");
				int columnIdxTimeremaining = cursorResults.getColumnIndex("timeremaining");
				

				stringData.add(cursorResults.getInt(columnIdxtechkey)
					+ "#" + cursorResults.getString(columnIdxWelcome)
					+ "#" + cursorResults.getString(columnIdxTitle)
					+ "#" + cursorResults.getString(columnIdxHovercards)
					+ "#" + cursorResults.getString(columnIdxPlaygame)
					+ "#" + cursorResults.getString(columnIdxYourscore)
					+ "#" + cursorResults.getString(columnIdxTimeremaining));
			}
			while(cursorResults.moveToNext());
		}
		cursorResults.close();

		return stringData;
	}
	
	
	/****************************************************************
	****************************************************************
	********************** TABLE DE top_ten************************
	****************************************************************
	****************************************************************/
	public long insert_topten(String strName,long intScore,int local)
	{
		// The score is accepted as a long and stored in an integer column, but getAllTopTen and
		// getMinPoints read it back with getInt. Nothing here limits how many rows accumulate;
		// only the readers sort and cap.
		ContentValues SettingToInsert = new ContentValues();
		SettingToInsert.put("name", strName);
		SettingToInsert.put("score", intScore);
		SettingToInsert.put("local", local);
		
		return db.insert(TABLE_TOPTEN, null, SettingToInsert);
	}
	
	/**
	 * local 2 returns rows flagged 0 or 1, and any other value returns rows equal to it. All
	 * matches come back, not just ten, sorted by score highest first as
	 * "techkey#name#score#local". For example, rows (techkey 1, A, 50, 0) and (2, B, 80, 1) read
	 * with 2 give "2#B#80#1" then "1#A#50#0".
	 */
	public ArrayList getAllTopTen(int local)
	{
		ArrayList stringData = new ArrayList();
		Cursor cursorResults ;
		String[] colonnesARecup = {"techkey","name", "score", "local"};
		if(local==2)
		{				//recup global + local
			cursorResults  = db.query(TABLE_TOPTEN, colonnesARecup, "local = 0 or local = 1", null, null, null, "score desc", null);
		}
		else{
			// local is an int concatenated into the selection, so a flag with no stored rows, such
			// as 5, simply gives an empty list.
			cursorResults  = db.query(TABLE_TOPTEN, colonnesARecup, "local = "+local, null, null, null, "score desc", null);
		}
			if(cursorResults != null && cursorResults.moveToFirst())
			{
				do
				{
					int columnIdxtechkey = cursorResults.getColumnIndex("techkey");
					int columnIdxName = cursorResults.getColumnIndex("name");
					int columnIdxScore = cursorResults.getColumnIndex("score");
					int columnIdxLocal = cursorResults.getColumnIndex("local");
					
					stringData.add(cursorResults.getInt(columnIdxtechkey)
							+ "#" + cursorResults.getString(columnIdxName)
							+ "#" + cursorResults.getInt(columnIdxScore)
							+ "#" + cursorResults.getInt(columnIdxLocal));
				}
				while(cursorResults.moveToNext());
			}
			cursorResults.close();

		return stringData;
	}
	
	/**
	 * Returns up to nine scores as Integer values, highest first. local 0 reads every row whatever
	 * its flag, and any other value reads only rows with local = 1. With 90, 70 and 40 stored, the
	 * list is [90, 70, 40]; with more than nine rows, the tenth and lower are left out, so the
	 * last element is the ninth-highest score.
	 */
	public ArrayList getMinPoints(int local)
	{
		ArrayList stringData = new ArrayList();
		Cursor cursorResults;
		if(local==0)
			cursorResults = db.rawQuery("SELECT * FROM "+TABLE_TOPTEN + " order by score desc limit 9",null);
		else
			cursorResults = db.rawQuery("SELECT * FROM "+TABLE_TOPTEN + " where local=1 order by score desc limit 9",null);
		
			// An empty table yields an empty list, so code reading the last element must check its
			// size first.
			if(cursorResults != null && cursorResults.moveToFirst())
			{
				do
				{
					int columnIdxscore = cursorResults.getColumnIndex("score");
					stringData.add(cursorResults.getInt(columnIdxscore));
				}
				while(cursorResults.moveToNext());
			}
			cursorResults.close();
		return stringData;
	}
	
	//supprime les scores dont local = 0
	public void Vide_table_top_ten(String thetable)
	{
		// Deletes only rows with local = 0, keeping local = 1 rows. Unlike Vide_table it leaves
		// sqlite_sequence alone, so techkeys keep growing. The table passed needs a local column,
		// which among the tables above only the top-ten table has.
		db.execSQL("DELETE FROM " + thetable + " where local = 0");
	}
        
}
