package com.dorletec.audiocompressor;

public final class R {
    private R() {}

    public static final class anim {
        public static final int downtoup = 0x7F01001C;
        public static final int uptodown = 0x7F010020;

        private anim() {}
    }

    public static final class attr {
        public static final int SpinKitViewStyle = 0x7F040000;
        public static final int SpinKit_Color = 0x7F040001;
        public static final int SpinKit_Style = 0x7F040002;
        public static final int circle_color = 0x7F0400AD;
        public static final int circle_fill = 0x7F0400AE;
        public static final int circle_progress_color = 0x7F0400AF;
        public static final int circle_stroke_width = 0x7F0400B0;
        public static final int circle_x_radius = 0x7F0400B1;
        public static final int circle_y_radius = 0x7F0400B2;
        public static final int end_angle = 0x7F040146;
        public static final int gnt_template_type = 0x7F04018E;
        public static final int lock_enabled = 0x7F040234;
        public static final int maintain_equal_circle = 0x7F040237;
        public static final int max = 0x7F040254;
        public static final int move_outside_circle = 0x7F040274;
        public static final int pointer_alpha_ontouch = 0x7F0402A6;
        public static final int pointer_color = 0x7F0402A7;
        public static final int pointer_halo_border_width = 0x7F0402A8;
        public static final int pointer_halo_color = 0x7F0402A9;
        public static final int pointer_halo_color_ontouch = 0x7F0402AA;
        public static final int pointer_halo_width = 0x7F0402AB;
        public static final int pointer_radius = 0x7F0402AC;
        public static final int progress = 0x7F0402B6;
        public static final int start_angle = 0x7F04030C;
        public static final int use_custom_radii = 0x7F0403A6;

        private attr() {}
    }

    public static final class color {
        public static final int Cream = 0x7F060000;
        public static final int black = 0x7F060022;
        public static final int colorAccent = 0x7F060034;
        public static final int colorPrimary = 0x7F060035;
        public static final int colorPrimaryDark = 0x7F060036;
        public static final int gnt_ad_green = 0x7F060078;
        public static final int gnt_black = 0x7F060079;
        public static final int gnt_blue = 0x7F06007A;
        public static final int gnt_gray = 0x7F06007B;
        public static final int gnt_green = 0x7F06007C;
        public static final int gnt_red = 0x7F06007D;
        public static final int gnt_test_background_color = 0x7F06007E;
        public static final int gnt_test_background_color_2 = 0x7F06007F;
        public static final int gnt_white = 0x7F060080;
        public static final int seekbar_clr = 0x7F0600EA;
        public static final int whites = 0x7F0600F5;

        private color() {}
    }

    public static final class dimen {
        public static final int gnt_ad_indicator_bar_height = 0x7F0700B5;
        public static final int gnt_ad_indicator_bottom_margin = 0x7F0700B6;
        public static final int gnt_ad_indicator_height = 0x7F0700B7;
        public static final int gnt_ad_indicator_text_size = 0x7F0700B8;
        public static final int gnt_ad_indicator_top_margin = 0x7F0700B9;
        public static final int gnt_ad_indicator_width = 0x7F0700BA;
        public static final int gnt_default_margin = 0x7F0700BB;
        public static final int gnt_media_view_weight = 0x7F0700BC;
        public static final int gnt_medium_cta_button_height = 0x7F0700BD;
        public static final int gnt_medium_template_bottom_weight = 0x7F0700BE;
        public static final int gnt_medium_template_top_weight = 0x7F0700BF;
        public static final int gnt_no_margin = 0x7F0700C0;
        public static final int gnt_no_size = 0x7F0700C1;
        public static final int gnt_small_cta_button_height = 0x7F0700C2;
        public static final int gnt_text_row_weight = 0x7F0700C3;
        public static final int gnt_text_size_large = 0x7F0700C4;
        public static final int gnt_text_size_small = 0x7F0700C5;

        private dimen() {}
    }

    public static final class drawable {
        public static final int ads_border = 0x7F080060;
        public static final int album_music_thumb = 0x7F080061;
        public static final int bgdraw = 0x7F080064;
        public static final int button_background = 0x7F08006D;
        public static final int cat_resizer = 0x7F08006E;
        public static final int cat_save = 0x7F08006F;
        public static final int compress_button = 0x7F080083;
        public static final int dialog_background = 0x7F08008A;
        public static final int dotted_line_back = 0x7F08008B;
        public static final int gnt_rounded_corners_shape = 0x7F0800DB;
        public static final int ic_alarm_clock = 0x7F0800DC;
        public static final int ic_bell = 0x7F0800DD;
        public static final int ic_cancel = 0x7F0800DE;
        public static final int ic_default_artwork = 0x7F0800E2;
        public static final int ic_delete_video = 0x7F0800E3;
        public static final int ic_launcher_background = 0x7F0800E5;
        public static final int ic_launcher_foreground = 0x7F0800E6;
        public static final int ic_launcher_icon = 0x7F0800E7;
        public static final int ic_logo_large = 0x7F0800E8;
        public static final int ic_menu = 0x7F0800E9;
        public static final int ic_minus_button = 0x7F0800EA;
        public static final int ic_plus_button = 0x7F0800EF;
        public static final int ic_rateus = 0x7F0800F0;
        public static final int ic_refresh = 0x7F0800F1;
        public static final int ic_resizer = 0x7F0800F2;
        public static final int ic_ringtone = 0x7F0800F3;
        public static final int ic_save_file = 0x7F0800F4;
        public static final int ic_shareapp = 0x7F0800F5;
        public static final int ic_thumb = 0x7F0800F6;
        public static final int pause5 = 0x7F080119;
        public static final int play5 = 0x7F08011A;
        public static final int primary_clr_back = 0x7F08011B;
        public static final int rateus_button = 0x7F08011C;
        public static final int round_seek = 0x7F08011D;
        public static final int rounded_ads = 0x7F08011E;
        public static final int rounded_watch1 = 0x7F08011F;
        public static final int roundshape = 0x7F080120;
        public static final int seekbar_black = 0x7F080121;
        public static final int seekbar_selector_split = 0x7F080122;
        public static final int share_button = 0x7F080123;
        public static final int splash_logo = 0x7F080124;
        public static final int thumb2 = 0x7F080126;

        private drawable() {}
    }

    public static final class id {
        public static final int BtnLayout = 0x7F0A0003;
        public static final int ChasingDots = 0x7F0A0005;
        public static final int Circle = 0x7F0A0006;
        public static final int ContentLayout = 0x7F0A0007;
        public static final int CubeGrid = 0x7F0A0008;
        public static final int DoubleBounce = 0x7F0A0009;
        public static final int FadingCircle = 0x7F0A000B;
        public static final int FoldingCube = 0x7F0A000C;
        public static final int MP3Compressor = 0x7F0A000E;
        public static final int MultiplePulse = 0x7F0A000F;
        public static final int MultiplePulseRing = 0x7F0A0010;
        public static final int PercentLayoutMixing = 0x7F0A0012;
        public static final int ProgressCountTextView = 0x7F0A0013;
        public static final int Pulse = 0x7F0A0014;
        public static final int PulseRing = 0x7F0A0015;
        public static final int RLayout = 0x7F0A0016;
        public static final int RateUs = 0x7F0A0017;
        public static final int RotatingCircle = 0x7F0A0018;
        public static final int RotatingPlane = 0x7F0A0019;
        public static final int ShareApp = 0x7F0A001F;
        public static final int ThreeBounce = 0x7F0A0022;
        public static final int TopBanner = 0x7F0A0023;
        public static final int WanderingCubes = 0x7F0A0024;
        public static final int Wave = 0x7F0A0025;
        public static final int action_delete = 0x7F0A0052;
        public static final int action_rate = 0x7F0A005A;
        public static final int action_share = 0x7F0A005B;
        public static final int ad_advertiser = 0x7F0A005F;
        public static final int ad_attribution = 0x7F0A0060;
        public static final int ad_body = 0x7F0A0061;
        public static final int ad_call_to_action = 0x7F0A0062;
        public static final int ad_choices_container = 0x7F0A0063;
        public static final int ad_headline = 0x7F0A0064;
        public static final int ad_icon = 0x7F0A0065;
        public static final int ad_media = 0x7F0A0066;
        public static final int ad_price = 0x7F0A0067;
        public static final int ad_stars = 0x7F0A0068;
        public static final int ad_store = 0x7F0A0069;
        public static final int ad_unit = 0x7F0A006A;
        public static final int ad_view = 0x7F0A006B;
        public static final int ad_view_container = 0x7F0A006C;
        public static final int add_btn = 0x7F0A006E;
        public static final int all_done_text = 0x7F0A0074;
        public static final int bg = 0x7F0A0082;
        public static final int bitrate_warning_text = 0x7F0A0083;
        public static final int button_text = 0x7F0A008D;
        public static final int cancel_image = 0x7F0A0091;
        public static final int cancel_layout = 0x7F0A0092;
        public static final int cancel_text = 0x7F0A0093;
        public static final int cell_layout = 0x7F0A0094;
        public static final int convert_image = 0x7F0A00AD;
        public static final int convert_layout = 0x7F0A00AE;
        public static final int custom_toast_container = 0x7F0A00B4;
        public static final int cut_now_layout = 0x7F0A00B6;
        public static final int duration = 0x7F0A00D2;
        public static final int end_time = 0x7F0A00DB;
        public static final int error_message_text = 0x7F0A00DE;
        public static final int fail_layout = 0x7F0A0114;
        public static final int file_name = 0x7F0A0115;
        public static final int file_name_text1 = 0x7F0A0116;
        public static final int filename_edittext = 0x7F0A0117;
        public static final int fl_adplaceholder = 0x7F0A0121;
        public static final int formate_text = 0x7F0A0125;
        public static final int imageView2 = 0x7F0A013C;
        public static final int image_preview = 0x7F0A013D;
        public static final int join_audio_list = 0x7F0A0143;
        public static final int mainlay = 0x7F0A0152;
        public static final int message_text = 0x7F0A016A;
        public static final int minus_image_start_point = 0x7F0A016D;
        public static final int native_ad_body = 0x7F0A018D;
        public static final int native_ad_call_to_action = 0x7F0A018E;
        public static final int native_ad_icon = 0x7F0A018F;
        public static final int native_ad_media = 0x7F0A0190;
        public static final int native_ad_social_context = 0x7F0A0191;
        public static final int native_ad_sponsored_label = 0x7F0A0192;
        public static final int native_ad_title = 0x7F0A0193;
        public static final int new_bitrate = 0x7F0A0196;
        public static final int no_data_relative = 0x7F0A0198;
        public static final int nodata_image = 0x7F0A0199;
        public static final int ok_text = 0x7F0A01A3;
        public static final int original_bitrate = 0x7F0A01A6;
        public static final int play_pause = 0x7F0A01B5;
        public static final int player_seek = 0x7F0A01B6;
        public static final int player_view = 0x7F0A01B7;
        public static final int plus_image_start_point = 0x7F0A01B8;
        public static final int process = 0x7F0A01BB;
        public static final int processname = 0x7F0A01BC;
        public static final int progress_layout = 0x7F0A01BF;
        public static final int progressbar = 0x7F0A01C0;
        public static final int ranageseekbar = 0x7F0A01C2;
        public static final int refresh_image_start_point = 0x7F0A01C5;
        public static final int rename = 0x7F0A01C6;
        public static final int second = 0x7F0A01E2;
        public static final int seekbarMixing = 0x7F0A01E3;
        public static final int set_as = 0x7F0A01E7;
        public static final int set_as_alarmtone = 0x7F0A01E8;
        public static final int set_as_notificationtone = 0x7F0A01E9;
        public static final int set_as_ringtone = 0x7F0A01EA;
        public static final int share_layout = 0x7F0A01EB;
        public static final int spin_kit = 0x7F0A01FA;
        public static final int splashText = 0x7F0A01FB;
        public static final int start_time = 0x7F0A0209;
        public static final int tablayout = 0x7F0A0213;
        public static final int text = 0x7F0A0225;
        public static final int time_text = 0x7F0A0237;
        public static final int title = 0x7F0A0238;
        public static final int titleimage = 0x7F0A023B;
        public static final int titletxt = 0x7F0A023C;
        public static final int toolbar = 0x7F0A023E;
        public static final int toolbar_title = 0x7F0A023F;
        public static final int video_size = 0x7F0A0251;
        public static final int viewpager = 0x7F0A0254;
        public static final int warningtext = 0x7F0A0256;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 0x7F0D001C;
        public static final int activity_progress = 0x7F0D001D;
        public static final int activity_resize_audio = 0x7F0D001E;
        public static final int activity_start = 0x7F0D001F;
        public static final int ads_native = 0x7F0D0021;
        public static final int album_listaudioactivity = 0x7F0D0022;
        public static final int album_music_itemmusic = 0x7F0D0023;
        public static final int dialog_enter_file_name = 0x7F0D0036;
        public static final int dialog_permission_alert = 0x7F0D0037;
        public static final int dialog_play = 0x7F0D0038;
        public static final int dialog_set_as = 0x7F0D0039;
        public static final int fragment_mp3compress = 0x7F0D0045;
        public static final int fragment_my_audio = 0x7F0D0046;
        public static final int item_my_music = 0x7F0D0047;
        public static final int native_ad_layout = 0x7F0D0072;
        public static final int nativeads = 0x7F0D0073;
        public static final int toast_custom = 0x7F0D0096;

        private layout() {}
    }

    public static final class menu {
        public static final int list_menu = 0x7F0E0000;
        public static final int song_extra_menu = 0x7F0E0001;

        private menu() {}
    }

    public static final class mipmap {
        public static final int album_music_thumb = 0x7F0F0000;
        public static final int ic_launcher = 0x7F0F0001;
        public static final int plus_unpresed = 0x7F0F0002;

        private mipmap() {}
    }

    public static final class string {
        public static final int BannerAd = 0x7F110000;
        public static final int Compressor = 0x7F110001;
        public static final int InterstitialAd = 0x7F110002;
        public static final int My_Album = 0x7F110003;
        public static final int NativeAd = 0x7F110004;
        public static final int RateUs = 0x7F110005;
        public static final int ShareApp = 0x7F110006;
        public static final int app_name = 0x7F110023;
        public static final int bitrate = 0x7F110025;
        public static final int bitrate_audio = 0x7F110026;
        public static final int bitrate_error = 0x7F110027;
        public static final int bitrate_warning = 0x7F110028;
        public static final int cancel = 0x7F11002B;
        public static final int cancel_process_alert = 0x7F11002C;
        public static final int change_bitrate = 0x7F11002D;
        public static final int delete = 0x7F110046;
        public static final int delete_alert = 0x7F110047;
        public static final int done = 0x7F110048;
        public static final int durationformatlong = 0x7F110049;
        public static final int durationformatprogress = 0x7F11004A;
        public static final int durationformatshort = 0x7F11004B;
        public static final int enter_file_name = 0x7F11004C;
        public static final int enter_file_name_error = 0x7F11004D;
        public static final int fail_message = 0x7F110085;
        public static final int goto_settings = 0x7F110089;
        public static final int hints = 0x7F11008B;
        public static final int mix_msg = 0x7F11009D;
        public static final int more_apps = 0x7F11009E;
        public static final int msg_need_permission = 0x7F11009F;
        public static final int msg_need_write_setting_permission = 0x7F1100A0;
        public static final int music = 0x7F1100C4;
        public static final int new_bitrate = 0x7F1100C8;
        public static final int no_bitrate_error = 0x7F1100C9;
        public static final int no_data = 0x7F1100CA;
        public static final int ok_text = 0x7F1100D6;
        public static final int origional_bitrate = 0x7F1100D7;
        public static final int permission_alert = 0x7F1100DD;
        public static final int processing = 0x7F1100DE;
        public static final int rate_app = 0x7F1100DF;
        public static final int rename = 0x7F1100E0;
        public static final int select_bitrate_error = 0x7F1100E9;
        public static final int set_as = 0x7F1100EA;
        public static final int set_as_alrm_tone = 0x7F1100EB;
        public static final int set_as_notification_tone = 0x7F1100EC;
        public static final int set_as_ring_tone = 0x7F1100ED;
        public static final int set_success = 0x7F1100EE;
        public static final int share = 0x7F1100EF;
        public static final int share_app = 0x7F1100F0;
        public static final int share_string = 0x7F1100F1;
        public static final int title = 0x7F1100F3;
        public static final int unablemarket = 0x7F1100F4;
        public static final int yes = 0x7F1100F6;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 0x7F120008;
        public static final int MyToolbarStyle = 0x7F120113;
        public static final int MyToolbarTheme = 0x7F120114;
        public static final int NewDialog = 0x7F120115;
        public static final int SpinKitView = 0x7F12014A;
        public static final int SpinKitView_ChasingDots = 0x7F12014B;
        public static final int SpinKitView_Circle = 0x7F12014C;
        public static final int SpinKitView_CubeGrid = 0x7F12014D;
        public static final int SpinKitView_DoubleBounce = 0x7F12014E;
        public static final int SpinKitView_FadingCircle = 0x7F12014F;
        public static final int SpinKitView_FoldingCube = 0x7F120150;
        public static final int SpinKitView_Large = 0x7F120151;
        public static final int SpinKitView_Large_ChasingDots = 0x7F120152;
        public static final int SpinKitView_Large_Circle = 0x7F120153;
        public static final int SpinKitView_Large_CubeGrid = 0x7F120154;
        public static final int SpinKitView_Large_DoubleBounce = 0x7F120155;
        public static final int SpinKitView_Large_FadingCircle = 0x7F120156;
        public static final int SpinKitView_Large_FoldingCube = 0x7F120157;
        public static final int SpinKitView_Large_MultiplePulse = 0x7F120158;
        public static final int SpinKitView_Large_MultiplePulseRing = 0x7F120159;
        public static final int SpinKitView_Large_Pulse = 0x7F12015A;
        public static final int SpinKitView_Large_PulseRing = 0x7F12015B;
        public static final int SpinKitView_Large_RotatingCircle = 0x7F12015C;
        public static final int SpinKitView_Large_RotatingPlane = 0x7F12015D;
        public static final int SpinKitView_Large_ThreeBounce = 0x7F12015E;
        public static final int SpinKitView_Large_WanderingCubes = 0x7F12015F;
        public static final int SpinKitView_Large_Wave = 0x7F120160;
        public static final int SpinKitView_MultiplePulse = 0x7F120161;
        public static final int SpinKitView_MultiplePulseRing = 0x7F120162;
        public static final int SpinKitView_Pulse = 0x7F120163;
        public static final int SpinKitView_PulseRing = 0x7F120164;
        public static final int SpinKitView_RotatingCircle = 0x7F120165;
        public static final int SpinKitView_RotatingPlane = 0x7F120166;
        public static final int SpinKitView_Small = 0x7F120167;
        public static final int SpinKitView_Small_ChasingDots = 0x7F120168;
        public static final int SpinKitView_Small_Circle = 0x7F120169;
        public static final int SpinKitView_Small_CubeGrid = 0x7F12016A;
        public static final int SpinKitView_Small_DoubleBounce = 0x7F12016B;
        public static final int SpinKitView_Small_FadingCircle = 0x7F12016C;
        public static final int SpinKitView_Small_FoldingCube = 0x7F12016D;
        public static final int SpinKitView_Small_MultiplePulse = 0x7F12016E;
        public static final int SpinKitView_Small_MultiplePulseRing = 0x7F12016F;
        public static final int SpinKitView_Small_Pulse = 0x7F120170;
        public static final int SpinKitView_Small_PulseRing = 0x7F120171;
        public static final int SpinKitView_Small_RotatingCircle = 0x7F120172;
        public static final int SpinKitView_Small_RotatingPlane = 0x7F120173;
        public static final int SpinKitView_Small_ThreeBounce = 0x7F120174;
        public static final int SpinKitView_Small_WanderingCubes = 0x7F120175;
        public static final int SpinKitView_Small_Wave = 0x7F120176;
        public static final int SpinKitView_ThreeBounce = 0x7F120177;
        public static final int SpinKitView_WanderingCubes = 0x7F120178;
        public static final int SpinKitView_Wave = 0x7F120179;

        private style() {}
    }

    public static final class styleable {
        public static final int CircularSeekBar_circle_color = 0;
        public static final int CircularSeekBar_circle_fill = 1;
        public static final int CircularSeekBar_circle_progress_color = 2;
        public static final int CircularSeekBar_circle_stroke_width = 3;
        public static final int CircularSeekBar_circle_x_radius = 4;
        public static final int CircularSeekBar_circle_y_radius = 5;
        public static final int CircularSeekBar_end_angle = 6;
        public static final int CircularSeekBar_lock_enabled = 7;
        public static final int CircularSeekBar_maintain_equal_circle = 8;
        public static final int CircularSeekBar_max = 9;
        public static final int CircularSeekBar_move_outside_circle = 10;
        public static final int CircularSeekBar_pointer_alpha_ontouch = 11;
        public static final int CircularSeekBar_pointer_color = 12;
        public static final int CircularSeekBar_pointer_halo_border_width = 13;
        public static final int CircularSeekBar_pointer_halo_color = 14;
        public static final int CircularSeekBar_pointer_halo_color_ontouch = 15;
        public static final int CircularSeekBar_pointer_halo_width = 16;
        public static final int CircularSeekBar_pointer_radius = 17;
        public static final int CircularSeekBar_progress = 18;
        public static final int CircularSeekBar_start_angle = 19;
        public static final int CircularSeekBar_use_custom_radii = 20;
        public static final int SpinKitView_SpinKit_Color = 0;
        public static final int SpinKitView_SpinKit_Style = 1;
        public static final int TemplateView_gnt_template_type = 0;
        public static final int[] CircularSeekBar = {0x7F0400AD, 0x7F0400AE, 0x7F0400AF, 0x7F0400B0, 0x7F0400B1, 0x7F0400B2, 0x7F040146, 0x7F040234, 0x7F040237, 0x7F040254, 0x7F040274, 0x7F0402A6, 0x7F0402A7, 0x7F0402A8, 0x7F0402A9, 0x7F0402AA, 0x7F0402AB, 0x7F0402AC, 0x7F0402B6, 0x7F04030C, 0x7F0403A6};
        public static final int[] SpinKitView = {0x7F040001, 0x7F040002};
        public static final int[] TemplateView = {0x7F04018E};

        private styleable() {}
    }

    public static final class xml {
        public static final int file_paths = 0x7F140000;

        private xml() {}
    }
}
