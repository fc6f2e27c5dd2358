package com.pelvaro.eurostatquizz;

public final class R {
    public static final class anim {
        public static final int lefttoright=0x7f040000;
        public static final int movehand=0x7f040001;
        public static final int outleft=0x7f040002;
        public static final int outright=0x7f040003;
        public static final int righttoleft=0x7f040004;
        public static final int versbasflottant=0x7f040005;
        public static final int versbasin=0x7f040006;
        public static final int versbasout=0x7f040007;
        public static final int vershaut=0x7f040008;
        public static final int vershautflottant=0x7f040009;
        public static final int vershautin=0x7f04000a;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int boutton2x=0x7f020000;
        public static final int btcoinarrondi=0x7f020001;
        public static final int carousel1=0x7f020002;
        public static final int correct=0x7f020003;
        public static final int help=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int icon40=0x7f020006;
        public static final int info=0x7f020007;
        public static final int info2=0x7f020008;
        public static final int logodesktop=0x7f020009;
        public static final int mincountryprofiles=0x7f02000a;
        public static final int minieonomy=0x7f02000b;
        public static final int miniquizz=0x7f02000c;
        public static final int rulescards=0x7f02000d;
        public static final int selection_hand=0x7f02000e;
        public static final int speaker_off=0x7f02000f;
        public static final int speaker_on=0x7f020010;
        public static final int startgame=0x7f020011;
        public static final int theme0=0x7f020012;
        public static final int theme1=0x7f020013;
        public static final int theme2=0x7f020014;
        public static final int theme3=0x7f020015;
        public static final int theme4=0x7f020016;
        public static final int theme5=0x7f020017;
        public static final int theme6=0x7f020018;
        public static final int theme7=0x7f020019;
        public static final int theme8=0x7f02001a;
        public static final int theme_background_7=0x7f02001b;
        public static final int themebackground0=0x7f02001c;
        public static final int themebackground1=0x7f02001d;
        public static final int themebackground2=0x7f02001e;
        public static final int themebackground3=0x7f02001f;
        public static final int themebackground4=0x7f020020;
        public static final int themebackground5=0x7f020021;
        public static final int themebackground6=0x7f020022;
        public static final int themebackground7=0x7f020023;
        public static final int themebackground8=0x7f020024;
        public static final int timer4=0x7f020025;
    }
    public static final class id {
        public static final int HSVImage=0x7f0a0004;
        public static final int ImageView1=0x7f0a001c;
        public static final int ImageViewInfos=0x7f0a0006;
        public static final int buttonRank=0x7f0a004c;
        public static final int buttonValidation=0x7f0a004a;
        public static final int editTextName=0x7f0a0048;
        public static final int imageButton1=0x7f0a0045;
        public static final int imageButton2=0x7f0a0046;
        public static final int imageButtonCancel=0x7f0a0023;
        public static final int imageButtonClose=0x7f0a0017;
        public static final int imageButtonMoveHand=0x7f0a0019;
        public static final int imageButtonStart=0x7f0a0042;
        public static final int imageButtonflottant1=0x7f0a002f;
        public static final int imageButtonflottant2=0x7f0a0032;
        public static final int imageButtonflottant3=0x7f0a0035;
        public static final int imageView1=0x7f0a0018;
        public static final int imageView2=0x7f0a001b;
        public static final int imageView3=0x7f0a000f;
        public static final int imageViewRule=0x7f0a0009;
        public static final int imageViewSound=0x7f0a000a;
        public static final int imageViewflottant0=0x7f0a002c;
        public static final int langage=0x7f0a004b;
        public static final int layoutPrincipal=0x7f0a0043;
        public static final int layoutbasflottant=0x7f0a002a;
        public static final int layoutbasflottant0=0x7f0a002b;
        public static final int layoutbasflottant1=0x7f0a002e;
        public static final int layoutbasflottant2=0x7f0a0031;
        public static final int layoutbasflottant3=0x7f0a0034;
        public static final int linearImage=0x7f0a0005;
        public static final int linearLayout0=0x7f0a0000;
        public static final int linearLayout1=0x7f0a0001;
        public static final int linearLayout2=0x7f0a0011;
        public static final int linearLayout3=0x7f0a0014;
        public static final int linearlayout11=0x7f0a0040;
        public static final int linearlayoutButtonStart=0x7f0a0041;
        public static final int linearlayoutrule=0x7f0a003c;
        public static final int listviewperso=0x7f0a0022;
        public static final int listviewtopten=0x7f0a0024;
        public static final int menu_settings=0x7f0a0050;
        public static final int name=0x7f0a004d;
        public static final int radioButton1=0x7f0a0038;
        public static final int radioButton2=0x7f0a0039;
        public static final int radioButton3=0x7f0a003a;
        public static final int radioSex=0x7f0a0037;
        public static final int score=0x7f0a004e;
        public static final int textView1=0x7f0a001a;
        public static final int textView14=0x7f0a000c;
        public static final int textView2=0x7f0a001d;
        public static final int textView3=0x7f0a0008;
        public static final int textView4=0x7f0a000e;
        public static final int textViewAllLangage=0x7f0a0021;
        public static final int textViewAnswerBad=0x7f0a0012;
        public static final int textViewAnswerCorrect=0x7f0a0015;
        public static final int textViewAnswerCorrectNbPoints=0x7f0a0016;
        public static final int textViewAnswerIncorrectNbPoints=0x7f0a0013;
        public static final int textViewArrow=0x7f0a0049;
        public static final int textViewBack=0x7f0a003d;
        public static final int textViewChrono=0x7f0a0010;
        public static final int textViewComment=0x7f0a0044;
        public static final int textViewDetectedLangage=0x7f0a001f;
        public static final int textViewFinalScore=0x7f0a0027;
        public static final int textViewHowPlay=0x7f0a003f;
        public static final int textViewImgflottant0=0x7f0a002d;
        public static final int textViewImgflottant1=0x7f0a0030;
        public static final int textViewImgflottant2=0x7f0a0033;
        public static final int textViewImgflottant3=0x7f0a0036;
        public static final int textViewLabelQuestion=0x7f0a003b;
        public static final int textViewLangageDetected=0x7f0a0020;
        public static final int textViewLibelle=0x7f0a0003;
        public static final int textViewLibelleBack=0x7f0a003e;
        public static final int textViewName=0x7f0a0047;
        public static final int textViewNbPoints=0x7f0a000b;
        public static final int textViewNbPointsFinalScore=0x7f0a0028;
        public static final int textViewReplay=0x7f0a0007;
        public static final int textViewRestTime=0x7f0a0026;
        public static final int textViewResult=0x7f0a0002;
        public static final int textViewTitle=0x7f0a001e;
        public static final int textViewTopDix=0x7f0a000d;
        public static final int textViewYourScore=0x7f0a0025;
        public static final int videoView1=0x7f0a0029;
        public static final int webView1=0x7f0a004f;
    }
    public static final class layout {
        public static final int activity_answer=0x7f030000;
        public static final int activity_game=0x7f030001;
        public static final int activity_infos=0x7f030002;
        public static final int activity_list_country=0x7f030003;
        public static final int activity_list_top_ten=0x7f030004;
        public static final int activity_low_score=0x7f030005;
        public static final int activity_main=0x7f030006;
        public static final int activity_panneaubasflottant=0x7f030007;
        public static final int activity_question=0x7f030008;
        public static final int activity_rule_game=0x7f030009;
        public static final int activity_start_game=0x7f03000a;
        public static final int activity_test=0x7f03000b;
        public static final int activity_top_ten=0x7f03000c;
        public static final int list_items_country=0x7f03000d;
        public static final int listtopten=0x7f03000e;
        public static final int listtoptendevice2=0x7f03000f;
        public static final int listtoptendevice5=0x7f030010;
        public static final int web_ce=0x7f030011;
    }
    public static final class menu {
        public static final int activity_answer=0x7f090000;
        public static final int activity_end_game=0x7f090001;
        public static final int activity_game=0x7f090002;
        public static final int activity_help=0x7f090003;
        public static final int activity_infos=0x7f090004;
        public static final int activity_list_country=0x7f090005;
        public static final int activity_list_top_ten=0x7f090006;
        public static final int activity_low_score=0x7f090007;
        public static final int activity_main=0x7f090008;
        public static final int activity_question=0x7f090009;
        public static final int activity_rule_game=0x7f09000a;
        public static final int activity_start_game=0x7f09000b;
        public static final int activity_test=0x7f09000c;
        public static final int activity_top_ten=0x7f09000d;
    }
    public static final class raw {
        public static final int bravo=0x7f050000;
        public static final int hooo=0x7f050001;
        public static final int quizz_ba=0x7f050002;
        public static final int quizz_bg=0x7f050003;
        public static final int quizz_cs=0x7f050004;
        public static final int quizz_da=0x7f050005;
        public static final int quizz_de=0x7f050006;
        public static final int quizz_el=0x7f050007;
        public static final int quizz_en=0x7f050008;
        public static final int quizz_es=0x7f050009;
        public static final int quizz_et=0x7f05000a;
        public static final int quizz_fi=0x7f05000b;
        public static final int quizz_fr=0x7f05000c;
        public static final int quizz_hr=0x7f05000d;
        public static final int quizz_hu=0x7f05000e;
        public static final int quizz_it=0x7f05000f;
        public static final int quizz_lt=0x7f050010;
        public static final int quizz_lv=0x7f050011;
        public static final int quizz_mk=0x7f050012;
        public static final int quizz_mt=0x7f050013;
        public static final int quizz_nl=0x7f050014;
        public static final int quizz_pl=0x7f050015;
        public static final int quizz_pt=0x7f050016;
        public static final int quizz_ro=0x7f050017;
        public static final int quizz_rs=0x7f050018;
        public static final int quizz_sk=0x7f050019;
        public static final int quizz_sl=0x7f05001a;
        public static final int quizz_sv=0x7f05001b;
        public static final int song=0x7f05001c;
        public static final int splashvideo=0x7f05001d;
        public static final int splashvideogs=0x7f05001e;
        public static final int test1=0x7f05001f;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
        public static final int menu_settings=0x7f070002;
        public static final int title_activity_answer=0x7f070008;
        public static final int title_activity_end_game=0x7f07000f;
        public static final int title_activity_game=0x7f070005;
        public static final int title_activity_help=0x7f07000b;
        public static final int title_activity_infos=0x7f07000c;
        public static final int title_activity_list_country=0x7f070003;
        public static final int title_activity_list_top_ten=0x7f07000a;
        public static final int title_activity_low_score=0x7f07000e;
        public static final int title_activity_question=0x7f070007;
        public static final int title_activity_rule_game=0x7f070004;
        public static final int title_activity_start_game=0x7f070006;
        public static final int title_activity_test=0x7f07000d;
        public static final int title_activity_top_ten=0x7f070009;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
