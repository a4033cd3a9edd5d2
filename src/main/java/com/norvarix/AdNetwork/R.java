package com.norvarix.AdNetwork;

public final class R {
	public static final class styleable {
		public static final int[] com_admob_android_ads_AdView = { 0x7F010000,
				0x7F010001, 0x7F010002, 0x7F010003, 0x7F010004 };

		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#backgroundColor}
		 * attribute's value can be found in the {@link #com_admob_android_ads_AdView}
		 * array.
		 */
		public static final int com_admob_android_ads_AdView_backgroundColor = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#primaryTextColor}
		 * attribute's value can be found in the {@link #com_admob_android_ads_AdView}
		 * array.
		 */
		public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#secondaryTextColor}
		 * attribute's value can be found in the {@link #com_admob_android_ads_AdView}
		 * array.
		 */
		public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#keywords}
		 * attribute's value can be found in the {@link #com_admob_android_ads_AdView}
		 * array.
		 */
		public static final int com_admob_android_ads_AdView_keywords = 3;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#refreshInterval}
		 * attribute's value can be found in the {@link #com_admob_android_ads_AdView}
		 * array.
		 */
		public static final int com_admob_android_ads_AdView_refreshInterval = 4;
		/*
		 * wiyun-sdk start
		 */

		public static final int[] com_wiyun_ad_AdView = { 0x7F010005,
				0x7F010006, 0x7F010007, 0x7F010008, 0x7F010009, 0x7F01000A,
				0x7F01000B, 0x7F01000C };

		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#resId}
		 * attribute's value can be found in the {@link #com_wiyun_ad_AdView}
		 * array.
		 */
		public static final int com_wiyun_ad_AdView_resId = 0;
		public static final int com_wiyun_ad_AdView_textColor = 1;
		public static final int com_wiyun_ad_AdView_goneIfFail = 2;
		public static final int com_wiyun_ad_AdView_showLoadingHint = 3;
		public static final int com_wiyun_ad_AdView_autoStart = 4;
		public static final int com_wiyun_ad_AdView_testMode = 5;
		public static final int com_wiyun_ad_AdView_testAdType = 6;
		public static final int com_wiyun_ad_AdView_transition = 7;
		/*
		 * wiyun-sdk end
		 */
	};

	public static final class xml {
		public static final int preferences = 0x7f040000;
	}

	public final static class string {
		public static final int UM_app_label = 0x7f05000b;
		public static final int UMBreak_Network = 0x7f05000c;
		public static final int UMUpdateTitle = 0x7f05000d;
		public static final int UMNewVersion = 0x7f05000e;
		public static final int UMGprsCondition = 0x7f05000f;
		public static final int UMUpdateNow = 0x7f050010;
		public static final int UMAppUpdate = 0x7f050011;
		public static final int UMToast_IsUpdating = 0x7f050013;
		public static final int UMDialog_InstallAPK = 0x7f050014;
		public static final int UMNotNow = 0x7f050012;
		public final static int about = 0x7f0500a6;
		public final static int advanced = 0x7f0500a5;
		public final static int app_label = 0x7f050015;
		public final static int audio_settings = 0x7f05006f;
		public final static int audio_video_settings = 0x7f05006d;
		public final static int bluetooth_client = 0x7f05004b;
		public final static int bluetooth_server = 0x7f05004a;
		public final static int bluetooth_server_listening = 0x7f05005b;
		public final static int boost_mode = 0x7f0500f8;
		public final static int boost_mode_summary = 0x7f0500f9;
		public final static int button_scan = 0x7f05006c;
		public final static int button_y_as_ab = 0x7f0500c0;
		public final static int button_y_as_ab_summary = 0x7f0500c1;
		public final static int button_z_as_abc = 0x7f0500c2;
		public final static int button_z_as_abc_summary = 0x7f0500c3;
		public final static int classic_button_mode = 0x7f0500f1;
		public final static int classic_button_mode_summary = 0x7f0500f2;
		public final static int client_connecting = 0x7f05005a;
		public final static int close = 0x7f050054;
		public final static int connect_failed = 0x7f050056;
		public final static int connection_closed = 0x7f050055;
		public final static int cheats = 0x7f050053;
		public final static int dialog_wait = 0x7f050022;
		public final static int disable_extra_buttons = 0x7f050092;
		public final static int download_roms = 0x7f050023;
		public final static int dpad_4way = 0x7f050086;
		public final static int dpad_deadzone = 0x7f050087;
		public final static int emulator_service_running = 0x7f050016;
		public final static int enable = 0x7f05007a;
		public final static int enable_apu = 0x7f050070;
		public final static int enable_apu_summary = 0x7f050071;
		public final static int enable_light_gun = 0x7f05007f;
		public final static int enable_light_gun_summary = 0x7f050080;
		public final static int enable_sensor = 0x7f050097;
		public final static int enable_sound = 0x7f050072;
		public final static int enable_trackball = 0x7f050095;
		public final static int enable_vibrator = 0x7f050083;
		public final static int enable_vkeypad = 0x7f050084;
		public final static int fast_forward = 0x7f05004d;
		public final static int full_screen_mode = 0x7f05009d;
		public final static int full_screen_mode_summary = 0x7f05009e;
		public final static int gamepad = 0x7f05010d;
		public final static int gamepad_1 = 0x7f050078;
		public final static int gamepad_2 = 0x7f050079;
		public final static int gamepad_A = 0x7f0500b6;
		public final static int gamepad_A_B = 0x7f0500bc;
		public final static int gamepad_A_B_C = 0x7f0500be;
		public final static int gamepad_A_B_C_D = 0x7f0500bf;
		public final static int gamepad_B = 0x7f0500b7;
		public final static int gamepad_C = 0x7f0500b8;
		public final static int gamepad_C_D = 0x7f0500bd;
		public final static int gamepad_D = 0x7f050111;
		public final static int gamepad_E = 0x7f050112;
		public final static int gamepad_F = 0x7f050113;
		public final static int gamepad_X = 0x7f0500b9;
		public final static int gamepad_Y = 0x7f0500ba;
		public final static int gamepad_Z = 0x7f0500bb;
		public final static int gamepad_coin = 0x7f0500b4;
		public final static int gamepad_down = 0x7f0500ad;
		public final static int gamepad_down_left = 0x7f0500b2;
		public final static int gamepad_down_right = 0x7f0500b3;
		public final static int gamepad_left = 0x7f0500ae;
		public final static int gamepad_right = 0x7f0500af;
		public final static int gamepad_start = 0x7f0500b5;
		public final static int gamepad_up = 0x7f0500ac;
		public final static int gamepad_up_left = 0x7f0500b0;
		public final static int gamepad_up_right = 0x7f0500b1;
		public final static int help = 0x7f050026;
		public final static int hide_buttons = 0x7f050090;
		public final static int hide_controls = 0x7f05008e;
		public final static int hide_dpad = 0x7f05008f;
		public final static int hide_extra_buttons = 0x7f050091;
		public final static int hide_select_start = 0x7f050093;
		public final static int input_settings = 0x7f050076;
		public final static int invalid_dir = 0x7f05001f;
		public final static int invalid_ip_address = 0x7f05005e;
		public final static int invalid_port = 0x7f05005f;
		public final static int ip_address = 0x7f05005c;
		public final static int key_clear = 0x7f0500ab;
		public final static int key_mappings = 0x7f050077;
		public final static int key_none = 0x7f0500a9;
		public final static int key_profiles = 0x7f050060;
		public final static int key_unknown = 0x7f0500aa;
		public final static int launcher_shortcut_name = 0x7f050017;
		public final static int load_profile = 0x7f050064;
		public final static int load_rom_failed = 0x7f050027;
		public final static int load_state = 0x7f050052;
		public final static int load_state_failed = 0x7f05002e;
		public final static int load_state_title = 0x7f05002c;
		public final static int menu_cancel = 0x7f05003b;
		public final static int menu_clear_save = 0x7f050031;
		public final static int menu_delete = 0x7f05001a;
		public final static int menu_delete_rom = 0x7f050030;
		public final static int menu_desc = 0x7f050018;
		public final static int menu_edit = 0x7f050019;
		public final static int menu_mark_good = 0x7f050033;
		public final static int menu_mark_not_working = 0x7f050034;
		public final static int menu_mark_perfect = 0x7f050032;
		public final static int menu_replay_create_movie = 0x7f050039;
		public final static int menu_replay_playback = 0x7f050036;
		public final static int menu_replay_record = 0x7f050035;
		public final static int menu_replay_stop_playback = 0x7f050038;
		public final static int menu_replay_stop_record = 0x7f050037;
		public final static int menu_share_rom = 0x7f05002f;
		public final static int menu_sort = 0x7f05003c;
		public final static int menu_sort_by_name = 0x7f05003d;
		public final static int menu_sort_by_recent_play = 0x7f05003e;
		public final static int multi_buttons_press = 0x7f050088;
		public final static int multi_buttons_press_summary = 0x7f050089;
		public final static int multitouch_unsupported = 0x7f050085;
		public final static int netplay_connect = 0x7f050046;
		public final static int netplay_disconnect = 0x7f050047;
		public final static int netplay_sync = 0x7f05004c;
		public final static int new_profile = 0x7f050061;
		public final static int new_profile_error = 0x7f050063;
		public final static int new_profile_title = 0x7f050062;
		public final static int no_fast_forward = 0x7f05004e;
		public final static int no_rom_found = 0x7f05001e;
		public final static int rom_last_saved = 0x7f050020;
		public final static int rom_not_supported = 0x7f050028;
		public final static int save_profile = 0x7f050065;
		public final static int save_state = 0x7f050051;
		public final static int save_state_title = 0x7f05002d;
		public final static int scaling_mode = 0x7f050075;
		public final static int scanning = 0x7f050066;
		public final static int screen_up_side_down = 0x7f05009b;
		public final static int screen_up_side_down_summary = 0x7f05009c;
		public final static int screenshot = 0x7f05004f;
		public final static int screenshot_saved = 0x7f050050;
		public final static int search_download_dir = 0x7f0500c7;
		public final static int search_download_dir_summary = 0x7f0500c6;
		public final static int search_roms = 0x7f050025;
		public final static int select_device = 0x7f050067;
		public final static int sensor_sensitivity = 0x7f050098;
		public final static int service = 0x7f050045;
		public final static int settings = 0x7f050043;
		public final static int shortcut_keys = 0x7f05007c;
		public final static int shortcut_name = 0x7f050024;
		public final static int slot_empty = 0x7f050041;
		public final static int slot_nth = 0x7f050040;
		public final static int slot_playback = 0x7f050042;
		public final static int slot_quick = 0x7f05003f;
		public final static int sound_volume = 0x7f050073;
		public final static int super_scope = 0x7f05007b;
		public final static int threshold = 0x7f05008a;
		public final static int title_paired_devices = 0x7f05006a;
		public final static int title_other_devices = 0x7f05006b;
		public final static int title_lastplay = 0x7f05001c;
		public final static int title_rom_list = 0x7f05001d;
		public final static int title_share_rom = 0x7f05003a;
		public final static int trackball_sensitivity = 0x7f050096;
		public final static int use_input_method = 0x7f0500a3;
		public final static int use_input_method_summary = 0x7f0500a4;
		public final static int user_settings = 0x7f05009a;
		public final static int vkeypad_layout = 0x7f050094;
		public final static int vkeypad_settings = 0x7f050081;
		public final static int vkeypad_settings_summary = 0x7f050082;
		public final static int vkeypad_size = 0x7f05008c;
		public final static int vkeypad_transparency = 0x7f05008d;
		public final static int video_settings = 0x7f050074;
		public final static int wifi_client = 0x7f050049;
		public final static int wifi_server = 0x7f050048;
		public final static int wifi_server_listening = 0x7f050059;
		public final static int quick_load = 0x7f05007d;
		public final static int quick_load_on_start = 0x7f0500a1;
		public final static int quick_load_on_start_summary = 0x7f0500a2;
		public final static int quick_save = 0x7f05007e;
		public final static int wifi_not_available = 0x7f050058;

		public static final int utils_back_quit_notice = 0x7f05000a;
		public static final int utils_button_retry = 0x7f050009;
		public static final int utils_upgrade_cancel = 0x7f050008;
		public static final int utils_upgrade_ensure = 0x7f050007;
		public static final int utils_upgrade_content = 0x7f050006;
		public static final int utils_upgrade_title = 0x7f050005;
		public static final int utils_download_fail = 0x7f050004;
		public static final int utils_download_ongoing = 0x7f050003;
		public static final int utils_download_complete = 0x7f050002;
		public static final int utils_download_start = 0x7f050001;
		public static final int utils_app_name = 0x7f050000;
		public static final int quick_search_sdcard = 0x7f0500c4;
		public static final int report_rom_compatible_summary = 0x7f0500c9;
		public static final int quick_search_sdcard_summary = 0x7f0500c5;
		public final static int sync_payment_wait = 0x7f0500e6;
		public final static int sync_payment_fail = 0x7f0500e8;
		public final static int check_sign_failed = 0x7f0500e5;
		public final static int confirm_install = 0x7f0500e2;
		public final static int confirm_install_hint = 0x7f0500e1;
		public final static int Ensure = 0x7f0500e3;
		public final static int Cancel = 0x7f0500e4;
		public final static int out_trade_noHint = 0x7f0500da;
		public final static int subjectHint = 0x7f0500db;
		public final static int bodyHint = 0x7f0500dc;
		public final static int total_feeHint = 0x7f0500dd;
		public final static int notify_urlHint = 0x7f0500de;
		public final static int charsetHint = 0x7f0500df;
		public final static int signTypeHint = 0x7f0500e0;
		public final static int confirm_install_rom_buddy = 0x7f0500ff;
		public final static int top_play_games = 0x7f050102;
		public final static int loading = 0x7f0500fc;
		public final static int recentPlay = 0x7f0500fa;
		public final static int recentPlaySummary = 0x7f0500fb;
		public final static int app_about = 0x7f050110;
		public final static int cheating = 0x7f05010e;
		public final static int enable_cheats = 0x7f05010f;
		public final static int confirm_install_video_buddy = 0x7f05010c;
		public final static int video_buddy_app_name = 0x7f05010b;
		public final static int creating_video_waiting = 0x7f050109;
		public final static int creating_video_completed = 0x7f05010a;
		public final static int rom_buddy_app_name = 0x7f0500fe;
		public final static int replay_stopped = 0x7f050103;
		public final static int replay_record_title = 0x7f050106;
		public final static int log_enabled_title = 0x7f050107;
		public final static int log_enabled_summary = 0x7f050108;
		public final static int open_record_state = 0x7f050104;
		public final static int open_playback_state = 0x7f050105;
		public final static int about_contexnt_author = 0x7f0500ce;
		public final static int about_contexnt_bug = 0x7f0500cf;
		public final static int about_contexnt_msg = 0x7f0500cb;
		public final static int about_contexnt_release = 0x7f0500cd;
		public final static int about_contexnt_ver = 0x7f0500cc;
		public final static int about_title_msg = 0x7f0500ca;
		public final static int ad_help_contexnt = 0x7f0500d1;
		public final static int ad_help_title = 0x7f0500d0;
		public final static int appearance = 0x7f05008b;
		public final static int buy_app_summary = 0x7f0500ec;
		public final static int buyp_app = 0x7f0500eb;
		public final static int detail_settings = 0x7f050101;
		public final static int dialog_download_rom_confirm = 0x7f0500f5;
		public final static int dialog_notice_title = 0x7f0500f4;
		public final static int downloading = 0x7f0500f3;
		public final static int downloading_busy = 0x7f0500f6;
		public final static int full_version_not_support = 0x7f0500f0;
		public final static int game_reset_needed_prompt = 0x7f05006e;
		public final static int menu_unlock_app = 0x7f05001b;
		public final static int no_rom_help = 0x7f0500fd;
		public final static int none_found = 0x7f050069;
		public final static int none_paired = 0x7f050068;
		public final static int orientation = 0x7f05009f;
		public final static int orientation_summary = 0x7f0500a0;
		public final static int other_settings = 0x7f050099;
		public final static int partnerHint = 0x7f0500d8;
		public final static int payment_confirm_content = 0x7f0500ee;
		public final static int payment_confirm_title = 0x7f0500ed;
		public final static int payment_fail = 0x7f0500ef;
		public final static int port = 0x7f05005d;
		public final static int press_key_prompt = 0x7f0500a8;
		public final static int protocol_incompatible = 0x7f050057;
		public final static int quick_settings = 0x7f050100;
		public final static int quit_game_title = 0x7f05002b;
		public final static int refresh = 0x7f050021;
		public final static int remote_call_failed = 0x7f0500d7;
		public final static int replace_game_message = 0x7f05002a;
		public final static int replace_game_title = 0x7f050029;
		public final static int report_rom_compatible = 0x7f0500c8;
		public final static int reset = 0x7f050044;
		public final static int searching_server = 0x7f0500d6;
		public final static int sellerHint = 0x7f0500d9;
		public final static int share_myself = 0x7f0500d4;
		public final static int share_myself_summary = 0x7f0500d5;
		public final static int sync_payment_done = 0x7f0500e7;
		public final static int sync_payment_manually = 0x7f0500e9;
		public final static int sync_payment_manually_summary = 0x7f0500ea;
		public final static int system_busy = 0x7f0500f7;
		public final static int tiger_apps = 0x7f0500d2;
		public final static int tiger_apps_summary = 0x7f0500d3;
		public final static int upgrade = 0x7f0500a7;
	}

	public final static class menu {
		public final static int emulator = 0x7f0a0000;
		public final static int main = 0x7f0a0001;
	}

	public final static class layout {
		public final static int device_list = 0x7f030000;
		public final static int device_name = 0x7f030001;
		public final static int download_notification_layout = 0x7f030002;
		public final static int empty_view = 0x7f030003;
		public final static int emulator = 0x7f030004;
		public final static int emulator_dbg = 0x7f030005;
		public final static int net_server_list = 0x7f030006;
		public final static int rom_download_layout = 0x7f030007;
		public final static int rom_list = 0x7f030008;
		public final static int rom_list_content_view = 0x7f030009;
		public final static int seekbar_dialog = 0x7f03000b;
		public final static int server_list_item = 0x7f03000c;
		public final static int state_slot_item = 0x7f03000d;
		public final static int titile_progress = 0x7f03000e;
		public final static int wifi_connect = 0x7f030014;
		public final static int wifi_connect_new = 0x7f030015;
		public final static int rom_list_content_view_no_recentplay = 0x7f03000a;

		public static final int utils_sample_main = 0x7f030012;
		public static final int utils_titile_progress = 0x7f030013;
		public static final int utils_download_notification_layout = 0x7f030011;
		public static final int utils_download_activity_layout = 0x7f030010;

		public static final int umeng_common_download_notification = 0x7f03000f;
	}

	public final static class id {
		public final static int banner = 0x7f070001;
		public final static int text = 0x7f070000;
		public final static int fullscreen = 0x7f070002;
		public final static int flipX = 0x7f070004;
		public final static int flipY = 0x7f070005;
		public final static int random = 0x7f070003;
		public final static int rightPush = 0x7f070007;
		public final static int leftPush = 0x7f070006;
		public final static int bottomPush = 0x7f070009;
		public final static int topPush = 0x7f070008;
		public final static int fade = 0x7f07000a;
		public final static int paired_devices = 0x7f07000c;
		public final static int title_paired_devices = 0x7f07000b;
		public final static int title_new_devices = 0x7f07000d;
		public final static int new_devices = 0x7f07000e;
		public final static int button_scan = 0x7f07000f;
		public final static int fileName = 0x7f070011;
		public final static int imageView = 0x7f070010;
		public final static int rate = 0x7f070012;
		public final static int progress = 0x7f070013;
		public final static int empty_text = 0x7f070014;
		public final static int emulator = 0x7f070015;
		public final static int loadingLayout = 0x7f070016;
		public final static int progressBar1 = 0x7f070017;
		public final static int textView1 = 0x7f070018;
		public final static int cover_layout = 0x7f070019;
		public final static int ad_container = 0x7f07001a;
		public final static int menu_game = 0x7f07001b;
		public final static int debugKeys = 0x7f07001c;
		public final static int searching_server = 0x7f07001d;
		public final static int download_text = 0x7f07001e;
		public final static int download_progress_bar = 0x7f07001f;
		public final static int image_shot = 0x7f070021;
		public final static int LinearLayout01 = 0x7f070020;
		public final static int LinearLayout03 = 0x7f070022;
		public final static int title = 0x7f070023;
		public final static int summary = 0x7f070024;
		public final static int recentPlayFlipView = 0x7f070025;
		public final static int ViewFlipper = 0x7f070026;
		public final static int ProgressBar = 0x7f070027;
		public final static int Gallery = 0x7f070028;
		public final static int title_rom_list = 0x7f070029;
		public final static int button_top_play = 0x7f07002b;
		public final static int empty = 0x7f07002a;
		public final static int edtGameFilter = 0x7f07002c;
		public final static int seekbar = 0x7f07002e;
		public final static int value = 0x7f07002d;
		public final static int game_name = 0x7f07002f;
		public final static int server_name = 0x7f070030;
		public final static int server_ip = 0x7f070031;
		public final static int server_port = 0x7f070032;
		public final static int screenshot = 0x7f070033;
		public final static int name = 0x7f070034;
		public final static int detail = 0x7f070035;
		public final static int title_progress = 0x7f070036;

		public static final int umeng_common_app = 0x7f070037;
		public static final int umeng_common_appIcon = 0x7f070038;
		public static final int umeng_common_progress_text = 0x7f070039;
		public static final int umeng_common_notification = 0x7f07003a;
		public static final int umeng_common_title = 0x7f07003b;
		public static final int umeng_common_description = 0x7f07003c;
		public static final int umeng_common_progress_bar = 0x7f07003d;

		public static final int utils_download_summary = 0x7f07003e;
		public static final int utils_download_rate = 0x7f07003f;
		public static final int utils_download_progressbar = 0x7f070040;
		public static final int utils_customer_layout = 0x7f070041;
		public static final int utils_download_back_notice = 0x7f070042;
		public static final int utils_button_retry = 0x7f070043;
		public static final int utils_download_icon = 0x7f070044;
		public static final int utils_download_prompt = 0x7f070045;
		public final static int menu_bluetooth_server = 0x7f07004d;
		public final static int menu_bluetooth_client = 0x7f07004e;
		public final static int menu_reset = 0x7f070048;
		public final static int menu_screenshot = 0x7f070049;
		public final static int menu_load_state = 0x7f07004a;
		public final static int menu_wifi_server = 0x7f07004f;
		public final static int menu_wifi_client = 0x7f070050;
		public final static int menu_save_state = 0x7f07004b;
		public final static int menu_netplay_connect = 0x7f07004c;
		public final static int menu_netplay_sync = 0x7f070052;
		public final static int menu_netplay_disconnect = 0x7f070051;
		public final static int menu_replay_record = 0x7f070053;
		public final static int menu_replay_playback = 0x7f070054;
		public final static int menu_replay_create_movie = 0x7f070055;
		public final static int menu_replay_stop = 0x7f070056;
		public final static int menu_service = 0x7f070057;
		public final static int menu_settings = 0x7f070058;
		public final static int menu_test_buy = 0x7f070059;
		public final static int menu_close = 0x7f07005a;
		public final static int menu_download_rom = 0x7f07005b;
		public final static int menu_search_roms = 0x7f07005c;
		public final static int menu_sort = 0x7f07005d;
		public final static int menu_sort_by_name = 0x7f07005e;
		public final static int menu_sort_by_recent_play = 0x7f07005f;
		public final static int menu_help = 0x7f070060;
		public final static int menu_unlock_app = 0x7f070061;
		public final static int menu_about = 0x7f070062;
		public final static int menu_gen_list = 0x7f070063;
		public final static int port = 0x7f070047;
		public final static int ip_address = 0x7f070046;
	}

	public final static class drawable {
		public final static int back = 0x7f020001;
		public final static int back_img_repeat = 0x7F020004;
		public final static int back_img = 0x7F020003;

		/**
		 * ic_menu_netplay 联网
		 */
		public final static int ic_menu_netplay = 0x7f02001a;
		public final static int ic_menu_disconnect = 0x7f020019;
		public final static int stick_outer = 0x7f02002a;
		public final static int stick_inner = 0x7f020029;
		public final static int ic_menu_record = 0x7f02001c;
		public final static int rom_buddy = 0x7f020022;
		public final static int back2 = 0x7f020002;
		public final static int dpad_center = 0x7f02000c;
		public final static int ic_menu_stop = 0x7f02001e;

		public final static int button_ef = 0x7f020005;
		public final static int buttons_m2 = 0x7f02000a;
		public final static int select_start_buttons = 0x7f020024;
		public final static int icon_dummy = 0x7f02001f;

		public final static int buttons6 = 0x7f020009;
		public final static int button_fe = 0x7f020006;
		public final static int buttons3 = 0x7f020008;
		/**
		 * 菜单
		 */
		public final static int game_menu = 0x7f020017;
		public final static int ic_menu_refresh = 0x7f02001d;
		public final static int infoicon = 0x7f020021;
		public final static int ic_menu_playback = 0x7f02001b;

		public final static int dpad_l = 0x7f020010;
		public final static int dpad = 0x7f02000b;
		public final static int rom_dl = 0x7f020023;
		public final static int sort_down = 0x7f020025;
		public final static int buttons = 0x7f020007;
		public final static int dpad_dr = 0x7f02000f;
		public final static int dpad_dl = 0x7f02000e;
		public final static int dpad_ul = 0x7f020013;
		public final static int dpad_u = 0x7f020012;
		public final static int dpad_r = 0x7f020011;
		public final static int extra_buttons = 0x7f020015;
		public final static int dpad_d = 0x7f02000d;
		public final static int dpad_ur = 0x7f020014;
		public final static int extra_buttons_m2 = 0x7F020016;

		public static final int sort_up = 0x7F020027;
		public static final int gradient_dark_purple = 0x7F020018;
		public static final int info = 0x7F020020;
		public static final int sort_down_24 = 0x7F020026;
		public static final int sort_up_24 = 0x7f020028;

		/**
		 * 应用图标
		 */
		public final static int app_icon = 0x7f020000;

	};

	public final static class dimen {
		public final static int loading_text_size = 0x7f090000;
	}

	public final static class color {
		public final static int Orange = 0x7f080001;
		public final static int MoreDark = 0x7f080000;
		public final static int list_item2 = 0x7f080003;
		public static final int list_item = 0x7f080002;
	}

	public final static class attr {
		public final static int backgroundColor = 0x7f010000;
		public final static int primaryTextColor = 0x7f010001;
		public final static int secondaryTextColor = 0x7f010002;
		public final static int keywords = 0x7f010003;
		public final static int refreshInterval = 0x7f010004;

		public final static int resId = 0x7f010005;
		public final static int textColor = 0x7f010006;
		public final static int goneIfFail = 0x7f010007;
		public final static int showLoadingHint = 0x7f010008;
		public final static int autoStart = 0x7f010009;
		public final static int testMode = 0x7f01000a;
		public final static int testAdType = 0x7f01000b;
		public final static int transition = 0x7f01000c;
	}

	public final static class array {
		public final static int scaling_mode_entryvalues = 0x7f060000;
		public final static int vkeypad_size_entryvalues = 0x7f060001;
		public final static int orientation_entryvalues = 0x7f060003;
		public final static int vkeypad_layout_entryvalues = 0x7f060002;

		public final static int vkeypad_size_entries = 0x7f060006;
		public final static int scaling_mode_entries = 0x7f060005;
		public final static int vkeypad_layout_entries = 0x7f060007;
		public final static int orientation_entries = 0x7f060008;
		public final static int exit_game_options = 0x7f060004;
		public final static int frame_skip_entries = 0x7f060009;
	}
}
