/*
 * Parses the quiz XML through SAX callbacks and writes its contents into the app's database
 * through DatabaseHelper. startDocument opens the helper and empties eight tables; startElement
 * flags grouping elements or, for any other element, opens a fresh text buffer; characters fills
 * that buffer; endElement copies the buffered text into a string field and, when an enclosing
 * element such as content, theme, item, rules, solution, help, answersinfos or endOfGame closes,
 * hands the gathered fields to the matching insert call. The string fields and counters are state
 * shared across callbacks, so child elements must close before their parent does. endDocument
 * closes the helper.
 */
package com.pelvaro.eurostatquizz;

import android.content.Context;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * startDocument never resets numTheme, numQuestionInTheme or numChoice, so reusing one instance
 * for a second document continues the numbering from where the first parse stopped.
 */
public class DataHandler extends DefaultHandler {
	// ===========================================================
	// Fields
	// ===========================================================
	private boolean in_fullquizz;
	private boolean in_quizz;	
	private boolean in_content;
	private boolean in_welcome;
	private boolean in_title;
	private boolean in_hovercards;
	private boolean in_playgame;
	private boolean in_yourscore;
	private boolean in_timeremaining;
	private boolean in_themename;
	private boolean in_items;
	private boolean in_item;
	private boolean in_question;
	private boolean in_answer;
	private boolean in_choice;
	private boolean in_correctmsg;
	/**
	 * in_rules is the only flag read back: endElement checks it to send the text of a title
	 * element to the rules title while inside rules, and to the content title elsewhere.
	 */
	private boolean in_rules;	
	private boolean in_title_rules;
	private boolean in_text1;
	private boolean in_text2;
	private boolean in_text3;
	private boolean in_solution;
	private boolean in_right;
	private boolean in_wrong;
	private boolean in_help;
	private boolean in_helpswipe;
	private boolean in_helpclick;
	private boolean in_answersinfos;
	private boolean in_bad;
	private boolean in_good;	
	private boolean in_endOfGame;
	private boolean in_win;
	private boolean in_losetime;
	private boolean in_topten;
	private boolean in_entername;
	private boolean in_submitlibelle;
	private boolean in_toptentitle;
	private boolean in_rankingbtn;
	private boolean in_playagainbtn;
	private boolean in_newgame;
	private boolean in_finalscore;
	private boolean in_namelenght;
	
	
	
	
    /**
     * Theme name and image come from the name and image attributes of the theme element, not from
     * its text, and are reset to empty once the theme row has been inserted.
     */
    String strThemeName = "";
    String strThemeNameImg = "";
    
    /**
     * Theme index: it starts at -1 and is incremented at each theme start, so the first theme gets
     * 0 and the second gets 1; an item closed before any theme starts would be stored with -1.
     */
    Integer numTheme = -1;
    /**
     * Position of the next item within the current theme: it is reset to 0 at each theme start and
     * incremented after each item insert, so the items of one theme are numbered 0, 1, 2 and so
     * on.
     */
    Integer numQuestionInTheme = 0;
    /**
     * Selects which of the three choice slots the next choice element fills; it is set back to 1
     * only when an item closes.
     */
    Integer numChoice = 1;
     
    /**
     * Question, answer, three choices and message of the current item, passed to insert_items when
     * the item closes.
     */
    String strQuestion = "";
    String strAnswer = "";
    String strChoice1 = "";
    String strChoice2 = "";
    String strChoice3 = "";
    String strCorrectmsg = "";    
    
    /**
     * Content screen texts; unlike the per-item fields they are never cleared, so they keep their
     * last value after insert_content.
     */
    String strWelcome="";
    String strTitle="";
    String strhovercards="";
    String strPlaygame="";
    String strYourscore="";
    String strTimeremaining="";    
     
    /**
     * Solution, answer-info and rules texts follow one pattern: their child elements set them, and
     * they are passed on when the enclosing element closes.
     */
    String strSolutionRight="";
    String strSolutionWrong="";    
    String strAnswersinfosGood="";
    String strAnswersinfosBad="";    
    String strRulesTitle="";
    String strRulesText1="";
    String strRulesText2="";
    String strRulesText3="";   
    
    String strHelp="";  
    String strHelpSwipe="";
    String strHelpClick="";
    
    
    /**
     * End-of-game texts, filled by the children of endOfGame and inserted together when endOfGame
     * closes.
     */
    String strEndofgamesWin="";
    String strEndofgamesLosetime="";
    String strEndofgamesTopten="";
    String strEndofgamesEntername="";
    String strEndofgamesSubmitlibelle="";
    String strEndofgamesToptentitle="";
    String strEndofgamesRankingbtn="";
    String strEndofgamesPlayagainbtn="";
    String strEndofgamesNewgame="";
    String strEndofgamesFinalscore="";
    String strEndofgamesNamelenght="";
   
    /**
     * Collects the text of the current leaf element. Every closing tag sets it to null, so
     * characters drops text found between a closing tag and the next leaf start, such as
     * indentation.
     */
    private StringBuffer buffer;
    /**
     * Kept only so that startDocument can build the DatabaseHelper.
     */
    private Context dbConContext;
 
    /**
     * Created in startDocument and closed in endDocument; every insert in endElement goes through
     * it, so it can be used only while a parse is running.
     */
    DatabaseHelper dbCon;
	// ===========================================================
	// Constructors
	// ===========================================================

    public DataHandler(Context context) {
        // No database work happens here; the helper is opened only when parsing starts.
        this.dbConContext = context;
    }
	

	// ===========================================================
	// Methods
	// ===========================================================
	    // Event Handlers
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (qName.equals("fullquizz")) {
            this.in_fullquizz = true;
        }
        else if (qName.equals("quizz")) {
            this.in_quizz = true;
        }
        else if (qName.equals("theme")) {
            // Per the SAX Attributes contract, getValue returns null when the attribute is absent,
            // and that null is then passed to insert_themes.
            this.strThemeName = attributes.getValue("name");
            this.strThemeNameImg = attributes.getValue("image");
            this.in_themename = true;
            // With two themes A then B, A gets index 0 and B gets index 1, and the question count
            // restarts at 0 for each of them.
            numTheme = numTheme+1;
            numQuestionInTheme = 0;
        }

        else if (qName.equals("content")) {
            this.in_content = true;
        }
        else if (qName.equals("rules")) {
            this.in_rules = true;
        }
        else if (qName.equals("help")) {
            this.in_help = true;
        }
        else if (qName.equals("solution")) {
            this.in_solution = true;
        }
        else if (qName.equals("answersinfos")) {
            this.in_answersinfos = true;
        }
        else if (qName.equals("endOfGame")) {
            this.in_endOfGame = true;
        }
        
        else {
            // Replacing the buffer at each leaf start keeps the text of a previous sibling out of
            // this element.
            this.buffer = new StringBuffer();
            if (qName.equals("items")) {
                this.in_items = true;
            }
            else if (qName.equals("item")) {
                if (qName.equals("item")) {
                    // Clearing the per-item strings here means that an item lacking one of its
                    // children stores an empty string instead of the previous item's text.
                    this.strQuestion = "";
                    this.strAnswer = "";
                    this.strChoice1 = "";
                    this.strChoice2 = "";
                    this.strChoice3 = "";
                    this.strCorrectmsg = "";                    
                    this.in_item = true;
                }
                else if (qName.equals("question")) {
                    this.in_question = true;
                }
                else if (qName.equals("answer")) {
                    this.in_answer = true;
                }
                else if (qName.equals("choice")) {
                    this.in_choice = true;
                }
                else if (qName.equals("correctmsg")) {
                    this.in_correctmsg = true;
                }            	
                else if (qName.equals("welcome")) {
                    this.in_welcome = true;
                }
                else if (qName.equals("title")) {
                	if(!in_rules){this.in_title = true;}else{this.in_title_rules = true;}
                    
                }
                else if (qName.equals("text1")) {
                    this.in_text1 = true;
                }
                else if (qName.equals("text2")) {
                    this.in_text2 = true;
                }  
                else if (qName.equals("text3")) {
                    this.in_text3 = true;
                }  
                else if (qName.equals("right")) {
                    this.in_right = true;
                }    
                else if (qName.equals("wrong")) {
                    this.in_wrong = true;
                }

                else if (qName.equals("good")) {
                    this.in_good = true;
                }
                else if (qName.equals("bad")) {
                    this.in_bad = true;
                }            
                else if (qName.equals("win")) {
                    this.in_win= true;
                }           

                else if (qName.equals("losetime")) {
                    this.in_losetime= true;
                }
                else if (qName.equals("topten")) {
                    this.in_topten= true;
                }
                else if (qName.equals("entername")) {
                    this.in_entername= true;
                }
                else if (qName.equals("submitlibelle")) {
                    this.in_submitlibelle= true;
                }
                else if (qName.equals("toptentitle")) {
                    this.in_toptentitle= true;
                }
                else if (qName.equals("rankingbtn")) {
                    this.in_rankingbtn= true;
                }
                else if (qName.equals("playagainbtn")) {
                    this.in_playagainbtn= true;
                }
                else if (qName.equals("newgame")) {
                    this.in_newgame= true;
                }
                else if (qName.equals("finalscore")) {
                    this.in_finalscore= true;
                }
                else if (qName.equals("namelenght")) {
                    this.in_namelenght= true;
                }            
                
               
    			
                else if (qName.equals("hovercards")) {
                    this.in_hovercards = true;
                }  
                else if (qName.equals("playgame")) {
                    this.in_playgame = true;
                }  
                else if (qName.equals("yourscore")) {
                    this.in_yourscore = true;
                }                       
                else if (qName.equals("timeremaining")) {
                    this.in_timeremaining = true;
                } 

                else throw new SAXException("Balise " + qName + " inconnue.");
            }
        }
    }

    /**
     * Leaf elements copy their buffered text into a field and set the buffer to null; enclosing
     * elements pass the collected fields to DatabaseHelper. Any name not matched here throws a
     * SAXException naming the tag, which ends the parse.
     */
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (qName.equals("fullquizz")) {
            this.in_fullquizz = false;
            this.buffer = null;
        }
        else if (qName.equals("quizz")) {
            this.buffer = null;
            this.in_quizz = false;
        }
        //##content
        else if (qName.equals("content")) {
            
            // Uses whatever the welcome, title, hovercards, playgame, yourscore and timeremaining
            // elements left in the fields; a child that never appeared is passed as its initial
            // empty string.
            dbCon.insert_content(
            		strWelcome, 
            		strTitle, 
            		strhovercards, 
            		strPlaygame, 
            		strYourscore, 
            		strTimeremaining
            		);
            this.buffer = null;
            this.in_content = false;
        }        
         //##themes
        else if (qName.equals("theme")) {
            // A theme's items close before the theme does, so they are inserted before this row;
            // all of them carry the same numTheme, which was incremented at the theme start.
            dbCon.insert_themes(
            		numTheme, 
                    strThemeName, 
                    strThemeNameImg
                    );
            this.buffer = null; 
            strThemeName = "";
            strThemeNameImg = "";           
            this.in_themename = false;
        }
        
        
        //##items
        else if (qName.equals("items")) {
            this.buffer = null;
            this.in_items = false;
        }
        else if (qName.equals("item")) {

        	// The call comes before the increment below, so the first item of a theme is stored at
        	// position 0; the last argument is the constant 0.
        	dbCon.insert_items(
        			numTheme, 
        			numQuestionInTheme, 
                    strQuestion, 
                    strAnswer, 
                    strChoice1, 
                    strChoice2, 
                    strChoice3, 
                    strCorrectmsg, 
                    0                    
                    );
        	
            numQuestionInTheme = numQuestionInTheme+1;
            // Resetting here makes the next item's first choice go into slot 1 again.
            numChoice = 1;
            this.buffer = null;
            this.in_item = false;
        }
        //items
        else if (qName.equals("question")) {
            this.strQuestion = this.buffer.toString();
            this.buffer = null;
            this.in_question = false;
        }
        else if (qName.equals("answer")) {
            this.strAnswer = this.buffer.toString();
            this.buffer = null;
            this.in_answer = false;
        }
        else if (qName.equals("choice")) {
        	// Choices fill the slots in document order: the first choice of an item goes to
        	// strChoice1, the second to strChoice2 and the third to strChoice3; a fourth only
        	// advances the counter and its text is dropped.
        	if (numChoice==1) strChoice1= this.buffer.toString();
        	if (numChoice==2) strChoice2= this.buffer.toString();
        	if (numChoice==3) strChoice3= this.buffer.toString();
        	numChoice=numChoice+1;
            this.buffer = null;
            this.in_choice = false;
        }        
        else if (qName.equals("correctmsg")) {
            this.strCorrectmsg = this.buffer.toString();
            this.buffer = null;
            this.in_correctmsg = false;
        }
        
        else if (qName.equals("welcome")) {
            this.strWelcome = this.buffer.toString();
            this.buffer = null;
            this.in_welcome = false;
        }
        else if (qName.equals("title")) {
        	// in_rules is true from the start to the end of rules, so
        	// <rules><title>X</title></rules> sets strRulesTitle to X, while a title outside rules
        	// sets strTitle.
        	if(!in_rules) {
        		this.strTitle = this.buffer.toString();
        		this.buffer = null;
        		this.in_title = false;        		
        	}
        	else {
        		this.strRulesTitle = this.buffer.toString();
        		this.buffer = null;
        		this.in_title_rules = false;
        	}

        }
        
        //## RULES
        else if (qName.equals("rules")) {

            // Receives the title and text1 to text3 values set while inside rules; any of them
            // that did not appear keeps its earlier value, which starts as empty.
            dbCon.insert_rules(
                    strRulesTitle,
                    strRulesText1,
                    strRulesText2,
                    strRulesText3
                    );
        	
            this.buffer = null;
            this.in_rules = false;
        }        
        else if (qName.equals("text1")) {
            this.strRulesText1 = this.buffer.toString();
            this.buffer = null;
            this.in_text1 = false;
        }
        else if (qName.equals("text2")) {
            this.strRulesText2 = this.buffer.toString();
            this.buffer = null;
            this.in_text2 = false;
        }
        else if (qName.equals("text3")) {
            this.strRulesText3 = this.buffer.toString();
            this.buffer = null;
            this.in_text3 = false;
        }
        
        //## SOLUTION
        else if (qName.equals("solution")) {
           // Sends the texts of the right and wrong children collected inside solution.
           dbCon.insert_solution(
        		   strSolutionRight, 
        		   strSolutionWrong
        		   );
            this.buffer = null;
            this.in_solution = false;
        }
        else if (qName.equals("right")) {
            this.strSolutionRight = this.buffer.toString();
            this.buffer = null;
            this.in_right = false;
        }
        else if (qName.equals("wrong")) {
            this.strSolutionWrong = this.buffer.toString();
            this.buffer = null;
            this.in_wrong = false;
        }

        //## HELP
        else if (qName.equals("help")) {

            // The help texts come from elements named swipe and click, handled just below.
            dbCon.insert_help(
                    strHelpSwipe,
                    strHelpClick                    
                    );
            this.buffer = null;
            this.in_help = false;
        }        
        else if (qName.equals("swipe")) {
            this.strHelpSwipe = this.buffer.toString();
            this.buffer = null;
            this.in_helpswipe = false;
        }
        else if (qName.equals("click")) {
            this.strHelpClick = this.buffer.toString();
            this.buffer = null;
            this.in_helpclick = false;
        }
        
        //## ANSWERSINFOS
        else if (qName.equals("answersinfos")) {
           // Sends the texts of the good and bad children collected inside answersinfos.
           dbCon.insert_answersinfos(
        		   strAnswersinfosGood, 
        		   strAnswersinfosBad
        		   );
            this.buffer = null;
            this.in_answersinfos = false;
        }
        else if (qName.equals("good")) {
            this.strAnswersinfosGood = this.buffer.toString();
            this.buffer = null;
            this.in_good = false;
        }
        else if (qName.equals("bad")) {
            this.strAnswersinfosBad = this.buffer.toString();
            this.buffer = null;
            this.in_bad = false;
        }
        
        //## END OF GAME
        else if (qName.equals("endOfGame")) {
           // Sends ten end-of-game texts in this fixed order; the insert receives them by
           // position.
           dbCon.insert_endofgames(
        		   strEndofgamesWin, 
        		   strEndofgamesLosetime, 
        		   strEndofgamesTopten, 
        		   strEndofgamesEntername, 
        		   strEndofgamesSubmitlibelle,
        		   strEndofgamesToptentitle, 
        		   strEndofgamesRankingbtn, 
        		   strEndofgamesPlayagainbtn, 
        		   strEndofgamesNewgame,
        		   strEndofgamesFinalscore 
        		   );
            this.buffer = null;
            this.in_endOfGame = false;
        }
        else if (qName.equals("win")) {
            this.strEndofgamesWin = this.buffer.toString();
            this.buffer = null;
            this.in_win= false;
        }

        else if (qName.equals("losetime")) {
            this.strEndofgamesLosetime = this.buffer.toString();
            this.buffer = null;
            this.in_losetime= false;
        }  
        else if (qName.equals("topten")) {
            this.strEndofgamesTopten = this.buffer.toString();
            this.buffer = null;
            this.in_topten= false;
        } 
        else if (qName.equals("entername")) {
            this.strEndofgamesEntername = this.buffer.toString();
            this.buffer = null;
            this.in_entername= false;
        } 
        else if (qName.equals("submitlibelle")) {
            this.strEndofgamesSubmitlibelle = this.buffer.toString();
            this.buffer = null;
            this.in_submitlibelle= false;
        } 
        else if (qName.equals("toptentitle")) {
            this.strEndofgamesToptentitle = this.buffer.toString();
            this.buffer = null;
            this.in_toptentitle= false;
        } 
        else if (qName.equals("rankingbtn")) {
            this.strEndofgamesRankingbtn = this.buffer.toString();
            this.buffer = null;
            this.in_rankingbtn= false;
        } 
        else if (qName.equals("playagainbtn")) {
            this.strEndofgamesPlayagainbtn = this.buffer.toString();
            this.buffer = null;
            this.in_playagainbtn= false;
        } 
        else if (qName.equals("newgame")) {
            this.strEndofgamesNewgame = this.buffer.toString();
            this.buffer = null;
            this.in_newgame= false;
        } 
        else if (qName.equals("finalscore")) {
            this.strEndofgamesFinalscore = this.buffer.toString();
            this.buffer = null;
            this.in_finalscore= false;
        }
        else if (qName.equals("namelenght")) {
            this.strEndofgamesNamelenght = this.buffer.toString();
            this.buffer = null;
            this.in_namelenght= false;
        }         
        
        
		
		
        else if (qName.equals("hovercards")) {
            this.strhovercards = this.buffer.toString();
            this.buffer = null;
            this.in_hovercards = false;
        }
        else if (qName.equals("playgame")) {
            this.strPlaygame = this.buffer.toString();
            this.buffer = null;
            this.in_playgame = false;
        }
        else if (qName.equals("yourscore")) {
            this.strYourscore = this.buffer.toString();
            this.buffer = null;
            this.in_yourscore = false;
        }          
        else if (qName.equals("timeremaining")) {
            this.strTimeremaining = this.buffer.toString();
            this.buffer = null;
            this.in_timeremaining = false;
        }        

        else throw new SAXException("Balise " + qName + " inconnue.");
    }

	
    /**
     * SAX may split the text of one element across several calls, so the pieces are appended
     * rather than assigned; text that arrives while the buffer is null is discarded.
     */
    public void characters(char[] ch, int start, int length) throws SAXException {
        String lecture = new String(ch, start, length);
        if (this.buffer != null) this.buffer.append(lecture);
    }	

    @Override
    public void startDocument() throws SAXException {
    	
        // The parser calls startDocument before any element callback, so dbCon exists before
        // endElement uses it; emptying the eight tables first removes rows left by an earlier
        // import before the new ones are inserted.
        dbCon = new DatabaseHelper(this.dbConContext);
        dbCon.Vide_table("tbl_themes");
        dbCon.Vide_table("tbl_items");
        dbCon.Vide_table("tbl_content");
        dbCon.Vide_table("tbl_solution");
        dbCon.Vide_table("tbl_answersinfos");
        dbCon.Vide_table("tbl_rules");
        dbCon.Vide_table("tbl_endofgame");
        dbCon.Vide_table("tbl_help");
        
    }    
    
    public void endDocument() throws SAXException {
    	 // Closes the helper opened in startDocument.
    	 dbCon.close();
     }

}
