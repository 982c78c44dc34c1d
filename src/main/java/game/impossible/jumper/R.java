package game.impossible.jumper;

public final class R {

    public static final class drawable {

        public static final int background_no_flag = 0x7f020025;
        public static final int b_flag = 0x7f020008;
        public static final int b_flag_pressed = 0x7f020009;
        public static final int background_practice = 0x7f020026;
        public static final int b_del_flag = 0x7f020003;
        public static final int b_del_flag_ = 0x7f020004;
        public static final int b_del_flag_pressed = 0x7f020005;
        public static final int b_menu = 0x7f020015;
        public static final int b_menu_2 = 0x7f020016;
        public static final int b_back = 0x7f020000;
        public static final int b_back_ = 0x7f020001;
        public static final int b_back_2 = 0x7f020002;
        public static final int b_how_to_play = 0x7f02000a;
        public static final int b_how_to_play_ = 0x7f02000b;
        public static final int b_level_1 = 0x7f02000c;
        public static final int b_level_2 = 0x7f02000d;
        public static final int b_level_3 = 0x7f02000e;
        public static final int b_level_4 = 0x7f02000f;
        public static final int b_level_5 = 0x7f020010;
        public static final int b_level_6 = 0x7f020011;
        public static final int b_level_7 = 0x7f020012;
        public static final int b_level_8 = 0x7f020013;
        public static final int b_level_infinity = 0x7f020014;
        public static final int b_next = 0x7f020019;
        public static final int b_next_ = 0x7f02001a;
        public static final int b_next_2 = 0x7f02001b;
        public static final int b_rate = 0x7f02001c;
        public static final int b_rate_ = 0x7f02001d;
        public static final int b_resume = 0x7f02001e;
        public static final int b_score = 0x7f02001f;
        public static final int b_score_null = 0x7f020020;
        public static final int b_start = 0x7f020021;
        public static final int b_start_ = 0x7f020022;
        public static final int b_stats = 0x7f020023;
        public static final int b_stats_ = 0x7f020024;
        public static final int help_4 = 0x7f02002a;
        public static final int help_3 = 0x7f020029;
        public static final int help_2 = 0x7f020028;
        public static final int help_1 = 0x7f020027;
        public static final int ic_launcher = 0x7f02002b;
        public static final int b_exit_practice_mod = 0x7f020006;
        public static final int b_exit_practice_mod_2 = 0x7f020007;
        public static final int b_menu_3 = 0x7f020017;
        public static final int b_menu_3_ = 0x7f020018;
        
        
        
        public static final int s_aura = 0x7f02002c;
        public static final int s_cub_0 = 0x7f020035;
        public static final int s_cub_7 = 0x7f02003c;
        public static final int s_bl_line_0 = 0x7f02002d;
        public static final int s_bl_line_1 = 0x7f02002e;
        public static final int s_bl_line_2 = 0x7f02002f;
        public static final int s_bl_line_3 = 0x7f020030;
        public static final int s_bl_line_4 = 0x7f020031;
        public static final int s_bl_line_5 = 0x7f020032;
        public static final int s_bl_line_6 = 0x7f020033;
        public static final int s_bl_line_7 = 0x7f020034;
        public static final int s_cub_1 = 0x7f020036;
        public static final int s_cub_2 = 0x7f020037;
        public static final int s_cub_3 = 0x7f020038;
        public static final int s_cub_4 = 0x7f020039;
        public static final int s_cub_5 = 0x7f02003a;
        public static final int s_cub_6 = 0x7f02003b;
        public static final int s_tri_0 = 0x7f020049;
        public static final int s_cub_8 = 0x7f02003d;
        public static final int s_flag_0 = 0x7f02003e;
        public static final int s_flag_1 = 0x7f02003f;
        public static final int s_flag_2 = 0x7f020040;
        public static final int s_flag_3 = 0x7f020041;
        public static final int s_flag_4 = 0x7f020042;
        public static final int s_flag_5 = 0x7f020043;
        public static final int s_flag_6 = 0x7f020044;
        public static final int s_flag_7 = 0x7f020045;
        public static final int s_game_name = 0x7f020046;
        public static final int s_logo = 0x7f020047;
        public static final int s_menu_bagr = 0x7f020048;
        public static final int s_tri_1 = 0x7f02004a;
        public static final int s_tri_2 = 0x7f02004b;
        public static final int s_tri_3 = 0x7f02004c;
        public static final int s_tri_4 = 0x7f02004d;
        public static final int s_tri_5 = 0x7f02004e;
        public static final int s_tri_6 = 0x7f02004f;
        public static final int s_tri_7 = 0x7f020050;
        public static final int s_wh_line = 0x7f020051;
        public static final int s_you = 0x7f020052;
    }

    public static final class layout {
        public static final int main = 0x7f030000;
    }

    public static final class id {
        public static final int score_null = 0x7f060011;
        public static final int scroll_1 = 0x7f06001d;
        public static final int level_infinity = 0x7f06001f;
        public static final int help_view = 0x7f060019;
        public static final int start = 0x7f060014;
        public static final int how_to_play = 0x7f060015;
        public static final int stats = 0x7f060018;
        public static final int logo = 0x7f06001a;
        public static final int imageView3 = 0x7f06001b;
        public static final int change_level = 0x7f06001c;
        public static final int level_2 = 0x7f060021;
        public static final int level_3 = 0x7f060022;
        public static final int level_4 = 0x7f060023;
        public static final int level_5 = 0x7f060024;
        public static final int level_6 = 0x7f060025;
        public static final int level_7 = 0x7f060026;
        public static final int level_8 = 0x7f060027;
        public static final int menu_ch_lev = 0x7f060028;
        public static final int back_ch_lev = 0x7f060029;
        public static final int next_ch_lev = 0x7f06002a;
        public static final int bar_background = 0x7f06002c;
        public static final int bar_value = 0x7f06002d;
        public static final int rate = 0x7f06002b;
        public static final int RelativeLayout1 = 0x7f060000;
        public static final int menu_stats = 0x7f060001;
        public static final int next = 0x7f06000e;
        public static final int RelativeLayout2 = 0x7f060004;
        public static final int textView2 = 0x7f060007;
        public static final int persent_practice = 0x7f060006;
        public static final int bar_practice = 0x7f060005;
        public static final int RelativeLayout3 = 0x7f060008;
        public static final int back = 0x7f06000c;
        public static final int menu_3 = 0x7f06000d;
        public static final int textView1 = 0x7f060003;
        public static final int name_level = 0x7f060002;
        public static final int linearLayout5 = 0x7f06000b;
		public static final int imageView1 = 0x7f060013;
		public static final int main_menu = 0x7f060012;
		public static final int linearLayout3 = 0x7f06001e;
		public static final int level_1 = 0x7f060020;
		public static final int bar_no_flag = 0x7f060009;
		public static final int persent_no_flags = 0x7f06000a;
		public static final int imageView2 = 0x7f060016;
		public static final int b_how_to_play = 0x7f060017;
		public static final int online_scores_layout = 0x7f06000f;
		public static final int score = 0x7f060010;
    }

    public static final class raw {
        public static final int mus_track_2 = 0x7f040003;
        public static final int button_sound = 0x7f040001;
        public static final int bum = 0x7f040000;
        public static final int mus_track_3 = 0x7f040004;
        public static final int mus_track_1 = 0x7f040002;
        public static final int mus_track_4 = 0x7f040005;
		public static final int win_sound = 0x7f040006;
    }

    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int MY_AD_UNIT_ID = 0x7f050001;
        public static final int number_levels = 0x7f050002;
        public static final int uri_rating = 0x7f050003;
    }

    public static final class attr {
    }
}
