package com.elvemex.greeting2019;

/*
 * Constants, display settings, app names and localized text arrays used by the app.
 * Each text array holds one row per language: simplified Chinese, traditional Chinese, English.
 */
public class AllConstants {

    /**
     * Same word in all three language slots, so any language index from 0 to 2 finds an entry.
     */
    public static final String[] lang_loading_name = { "loading", "loading", "loading" };

    public static String phone_id = "";

    public static final int default_width = 1600;
    public static final int default_height = 2560;
    public static final String default_user_id_server = "000000";
    public static final String default_user_drawable = "face01";      // default user drawable
    public static final int default_current_player_coh = 500;          // default current player coh

    /**
     * Both start at 0 and keep that value until code assigns them.
     */
    public static int ScreenWidth = 0;
    public static int ScreenHeight = 0;

    public static final double default_current_player_level_progress = 0;
    public static final int default_current_player_level = 0;

    // Initialize rate value
    public static final int initial_next_rate_level = 5;
    public static final int initial_user_rate = 0;

    public static final int Card_animation_time = 1000;     // Card animation time

    // Base path and range of the shared photos
    public static String Internet_path = "https://www.photo-share.example/apps/img_share/";
    public static int photo_from = 1;
    public static int photo_to = 20;

    public static final String appName_vmt = "com.elvemex.greeting2019";
    public static final String appName_bj21 = "com.elvemex.greeting2019";

    public static final String[] appName = new String[] { "com.elvemex.greeting2019", "com.elvemex.wongtaisin2014", "com.elvemex.guanyin2014_100",
            "com.elvemex.ninepersonalty", "com.elvemex.greeting_full_version2020" };

    /**
     * Must stay declared above tv_mm_rating_text, whose initializer reads these names. The rating
     * texts copy them once at class load, so later assignments to app_name leave those texts
     * unchanged.
     */
    public static String[] app_name = new String[] { "每日励志金句名言", "每日勵志金句名言", "Daily golden quote" };

    public static int detected_lang = 1;

    /**
     * Rows follow the language order simplified Chinese, traditional Chinese, English. Each row
     * holds title, message, accept label and decline label. Final fixes only the outer reference,
     * so entries can still be replaced.
     */
    public static final String[][] tv_mm_rating_text = new String[][] {
            {"为'" + app_name[0] + "'评分","如果你认为'" + app_name[0] + "'有用，可否为此程式评分？感谢你的支持！", "现在去评分！", "不用了，谢谢！"},
            {"為'" + app_name[1] + "'評分","如果你認為'" + app_name[1] + "'有用，可否為此程式評分？感謝你的支持！", "現在去評分！", "不用了，謝謝！"},
            {"Rate '" + app_name[2] + "'", "If you think that '" + app_name[2] + "' is useful, could you help rating it? It takes less than 1 minute to complete. Thanks for your support!",
                    "Rate it now!", "No thanks."}};

    // The following text arrays are assigned in the static initializer
    public static final String[][] dialog_box_content;

    public static final String[][] btn_lbl;

    public static final String[][] dialog_no_favor_content;
    public static final String[][] dialog_del_favor_content;

    public static final String[][] lv_mm1;

    public static final String[][] btn2_mm;

    public static final String[][] btn3_mm;
    public static final String[][] btn8_mm;

    public static final String[][] btn13_mm;
    public static final String[][] btn14_mm;

    public static final String[][] btn4_mm;

    public static final String[][] tv_mm_favor_text;

    public static final String[][] dialog_main_exit;

    public static final String[][] dialog_box_upgrade;

}
