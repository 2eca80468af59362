/*
 * Holds the app's shared settings and text as static fields of one class: fixed layout defaults,
 * values that change at run time such as screen size and language choice, package names, and
 * localized label and quote tables. Every text table is a two-dimensional array whose first index
 * picks the language row and whose second picks an entry. An entry at the same position means the
 * same thing in each row. Class initialization runs field initializers and the static block in
 * textual order, so the rating text is built from app_name before any other code can change it.
 */
package com.elvemex.greeting2019;

/*
 * Constants, display settings, app names and localized text arrays used by the app.
 * Each text array holds one row per language: simplified Chinese, traditional Chinese, English.
 */
public class AllConstants {

    /**
     * All three language rows hold the same word, so the loading label does not change with the
     * language.
     */
    public static final String[] lang_loading_name = { "loading", "loading", "loading" };

    public static String phone_id = "";

    /**
     * Default layout size of 1600 by 2560, a portrait shape with a width to height ratio of 5:8.
     */
    public static final int default_width = 1600;
    public static final int default_height = 2560;
    public static final String default_user_id_server = "000000";
    public static final String default_user_drawable = "face01";      // default user drawable
    public static final int default_current_player_coh = 500;          // default current player coh

    /**
     * Both start at 0 and, unlike the defaults above, are not final, so they are meant to hold
     * values written at run time.
     */
    public static int ScreenWidth = 0;
    public static int ScreenHeight = 0;

    /**
     * Progress is a double, so it can hold part of a level, while the level itself is a whole
     * number.
     */
    public static final double default_current_player_level_progress = 0;
    public static final int default_current_player_level = 0;

    // Initialize rate value
    public static final int initial_next_rate_level = 5;
    public static final int initial_user_rate = 0;

    public static final int Card_animation_time = 1000;     // Card animation time

    // Base path and range of the shared photos
    public static String Internet_path = "https://www.photo-share.example/apps/img_share/";
    /**
     * Not final, so the photo range can be changed at run time; the base path above ends with a
     * slash, so a file name can be appended to it directly.
     */
    public static int photo_from = 1;
    public static int photo_to = 20;

    /**
     * Both names equal the first entry of appName, so all three refer to the same package name.
     */
    public static final String appName_vmt = "com.elvemex.greeting2019";
    public static final String appName_bj21 = "com.elvemex.greeting2019";

    /**
     * Five package names, at indices 0 to 4; the first is this app's own package.
     */
    public static final String[] appName = new String[] { "com.elvemex.greeting2019", "com.elvemex.wongtaisin2014", "com.elvemex.guanyin2014_100",
            "com.elvemex.ninepersonalty", "com.elvemex.greeting_full_version2020" };

    /**
     * Not final, but tv_mm_rating_text copies these entries into new concatenated strings during
     * class initialization, so a later change here never reaches the rating text.
     */
    public static String[] app_name = new String[] { "每日励志金句名言", "每日勵志金句名言", "Daily golden quote" };

    /**
     * Every text table here has exactly three rows, so only the values 0 to 2 address a row; the
     * starting value 1 points at the second row.
     */
    public static int detected_lang = 1;

    /**
     * Must stay below app_name: static initializers run top to bottom, and if app_name were still
     * null here the concatenation would throw during class initialization. Each row has four
     * columns (title, message, accept button, decline button); for example, [2][2] is "Rate it
     * now!".
     */
    public static final String[][] tv_mm_rating_text = new String[][] {
            {"为'" + app_name[0] + "'评分","如果你认为'" + app_name[0] + "'有用，可否为此程式评分？感谢你的支持！", "现在去评分！", "不用了，谢谢！"},
            {"為'" + app_name[1] + "'評分","如果你認為'" + app_name[1] + "'有用，可否為此程式評分？感謝你的支持！", "現在去評分！", "不用了，謝謝！"},
            {"Rate '" + app_name[2] + "'", "If you think that '" + app_name[2] + "' is useful, could you help rating it? It takes less than 1 minute to complete. Thanks for your support!",
                    "Rate it now!", "No thanks."}};

    // The following text arrays are assigned in the static initializer
    public static final String[][] dialog_box_content;

    /**
     * Each blank final array declared here must be assigned exactly once in the static block
     * below, or the class does not compile.
     */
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

    static {
        // Final fixes only the array references, so single elements can still be reassigned. Each
        // row has six columns: position 0 holds the heading, 2 the button text and 5 the message,
        // while 1, 3 and 4 are empty in every language.
        dialog_box_content = new String[][] {
                {"没有网络", "", "确定", "", "", "请先连接网络再试。"},
                {"沒有網絡", "", "確定", "", "", "請先連接網絡再試。"},
                {"No internet", "", "OK", "", "", "Please connect to the internet and try again."}};

        // Menu labels in the order set_menu_lang gives them out. 17 is the photo category, 19 the
        // add-to-favourites button and 20 the menu title.
        btn_lbl = new String[][] {
                {"早安", "晚安", "励志", "友情", "爱情", "亲情", "生日", "节日", "健康", "成功", "感恩", "快乐", "勇气",
                        "人生", "工作", "学习", "希望", "图片", "每日金句", "加入收藏", "分类"},
                {"早安", "晚安", "勵志", "友情", "愛情", "親情", "生日", "節日", "健康", "成功", "感恩", "快樂", "勇氣",
                        "人生", "工作", "學習", "希望", "圖片", "每日金句", "加入收藏", "分類"},
                {"Good morning", "Good night", "Encouragement", "Friendship", "Love", "Family", "Birthday", "Festivals",
                        "Health", "Success", "Thanks", "Happiness", "Courage", "Life", "Work", "Study", "Hope", "Pictures",
                        "Daily quote", "Add to favourites", "Categories"}};

        // Seven columns, one more than the other dialogs; in English the extra last entry is a
        // shorter form of the heading at position 0.
        dialog_no_favor_content = new String[][] {
                {"我的收藏", "", "确定", "", "", "还没有收藏任何金句。", "我的收藏"},
                {"我的收藏", "", "確定", "", "", "還沒有收藏任何金句。", "我的收藏"},
                {"My favourites", "", "OK", "", "", "No favourites saved yet.", "Favourites"}};
        // The two answers sit at positions 2 and 3 in every row, so [2][2] gives "Yes" and [0][2]
        // gives "是".
        dialog_del_favor_content = new String[][] {
                {"删除收藏", "", "是", "否", "", "要删除这条收藏吗？"},
                {"刪除收藏", "", "是", "否", "", "要刪除這條收藏嗎？"},
                {"Delete favourite", "", "Yes", "No", "", "Delete this favourite?"}};

        // A title's position is its image folder on the photo server.
        lv_mm1 = new String[][] {
                {"风景", "花卉", "动物", "节日", "祝福"},
                {"風景", "花卉", "動物", "節日", "祝福"},
                {"Scenery", "Flowers", "Animals", "Festivals", "Blessings"}};

        // Quotes at the same index translate one another, so an index picked for one language
        // shows the same quote in the others; each row holds three quotes, indices 0 to 2.
        btn2_mm = new String[][] {
                {"每一天都是新的开始。", "小步前进，也是前进。", "今天的努力，是明天的礼物。"},
                {"每一天都是新的開始。", "小步前進，也是前進。", "今天的努力，是明天的禮物。"},
                {"Every day is a new beginning.", "Small steps are still steps forward.", "Today's effort is tomorrow's gift."}};

        // Same layout as btn2_mm: three quotes per row, matched across languages by index.
        btn3_mm = new String[][] {
                {"人生不求完美，但求无悔。", "慢下来，才看得见风景。", "简单的日子，也有光。"},
                {"人生不求完美，但求無悔。", "慢下來，才看得見風景。", "簡單的日子，也有光。"},
                {"Seek a life without regrets, not a perfect one.", "Slow down and you will see the view.", "Simple days have their own light."}};
        btn8_mm = new String[][] {
                {"每天学一点，积少成多。", "提问是学习的开始。", "书本是通往世界的窗。"},
                {"每天學一點，積少成多。", "提問是學習的開始。", "書本是通往世界的窗。"},
                {"Learn a little every day and it adds up.", "Asking is where learning starts.", "Books are windows to the world."}};

        btn13_mm = new String[][] {
                {"你比自己想象的更坚强。", "跌倒了，就再站起来。", "坚持下去，终会看到彩虹。"},
                {"你比自己想像的更堅強。", "跌倒了，就再站起來。", "堅持下去，終會看到彩虹。"},
                {"You are stronger than you think.", "If you fall, stand up again.", "Keep going and you will see the rainbow."}};
        btn14_mm = new String[][] {
                {"朋友是自己选择的家人。", "有你同行，路不再远。", "真心的朋友，贵在相知。"},
                {"朋友是自己選擇的家人。", "有你同行，路不再遠。", "真心的朋友，貴在相知。"},
                {"Friends are the family we choose.", "With you beside me, no road is long.", "True friends understand each other."}};

        btn4_mm = new String[][] {
                {"认真做好每一件小事。", "合作让工作更轻松。", "休息也是工作的一部分。"},
                {"認真做好每一件小事。", "合作讓工作更輕鬆。", "休息也是工作的一部分。"},
                {"Do every small task with care.", "Working together makes work lighter.", "Rest is part of good work."}};

        // Position 1 is the added message and 5 the deleted message, with headings at 0 and 4 and
        // position 3 empty in every row.
        tv_mm_favor_text = new String[][] {
                {"收藏", "已加入收藏。", "确定", "", "我的收藏", "已删除收藏。"},
                {"收藏", "已加入收藏。", "確定", "", "我的收藏", "已刪除收藏。"},
                {"Favourites", "Added to favourites.", "OK", "", "My favourites", "Favourite deleted."}};

        // Four columns per row: heading, question, then the yes and no answers at 2 and 3.
        dialog_main_exit = new String[][] {
                {"离开", "确定要离开吗？", "是", "否"},
                {"離開", "確定要離開嗎？", "是", "否"},
                {"Quit", "Do you want to quit?", "Yes", "No"}};

        // Five columns per row, with the question at the last position, 4, and the two answers at
        // 2 and 3.
        dialog_box_upgrade = new String[][] {
                {"升级完整版", "", "好", "不用了", "要前往商店查看完整版吗？"},
                {"升級完整版", "", "好", "不用了", "要前往商店查看完整版嗎？"},
                {"Upgrade to the full version", "", "Yes", "No", "Open the store page of the full version?"}};
    }

    // Text arrays of the categories btn_mm15 to btn_mm26, with the same number of texts in each row.
    public static final String[][] btn15_mm = new String[][] {
            {"爱是彼此的体谅。", "有你的日子，都是晴天。", "牵着手，一起走到老。"},
            {"愛是彼此的體諒。", "有你的日子，都是晴天。", "牽著手，一起走到老。"},
            {"Love is understanding each other.", "Every day with you is sunny.", "Hand in hand, we grow old together."}};

    public static final String[][] btn16_mm = new String[][] {
            {"家是永远的港湾。", "多陪陪家人，胜过千言万语。", "感谢父母无私的爱。"},
            {"家是永遠的港灣。", "多陪陪家人，勝過千言萬語。", "感謝父母無私的愛。"},
            {"Home is a harbour that is always there.", "Time with family says more than words.", "Thank you, parents, for your selfless love."}};

    public static final String[][] btn17_mm = new String[][] {
            {"心怀希望，黑夜也会过去。", "明天会更好。", "种下希望，收获未来。"},
            {"心懷希望，黑夜也會過去。", "明天會更好。", "種下希望，收穫未來。"},
            {"Hold on to hope; the night will pass.", "Tomorrow will be better.", "Plant hope and harvest the future."}};

    public static final String[][] btn18_mm = new String[][] {
            {"早安！愿你今天充满阳光。", "新的一天，微笑出发。", "早晨的第一杯茶，敬美好生活。"},
            {"早安！願你今天充滿陽光。", "新的一天，微笑出發。", "早晨的第一杯茶，敬美好生活。"},
            {"Good morning! May your day be full of sunshine.", "A new day: set off with a smile.", "The first tea of the morning, to a good life."}};

    public static final String[][] btn19_mm = new String[][] {
            {"晚安，愿你好梦。", "放下今天的烦恼，安心入睡。", "星星替我向你道晚安。"},
            {"晚安，願你好夢。", "放下今天的煩惱，安心入睡。", "星星替我向你道晚安。"},
            {"Good night and sweet dreams.", "Let go of today's worries and sleep well.", "The stars say good night to you for me."}};

    public static final String[][] btn20_mm = new String[][] {
            {"生日快乐，心想事成！", "愿新的一岁平安喜乐。", "今天的主角是你！"},
            {"生日快樂，心想事成！", "願新的一歲平安喜樂。", "今天的主角是你！"},
            {"Happy birthday! May your wishes come true.", "Peace and joy in your new year of life.", "Today the star is you!"}};

    public static final String[][] btn21_mm = new String[][] {
            {"节日快乐，阖家团圆！", "新年快乐，万事如意！", "佳节愉快，平安吉祥。"},
            {"節日快樂，闔家團圓！", "新年快樂，萬事如意！", "佳節愉快，平安吉祥。"},
            {"Happy holidays and happy reunions!", "Happy New Year and all the best!", "Enjoy the festival in peace and luck."}};

    public static final String[][] btn22_mm = new String[][] {
            {"健康是最大的财富。", "多喝水，多运动，早点睡。", "愿你身体健康，精神饱满。"},
            {"健康是最大的財富。", "多喝水，多運動，早點睡。", "願你身體健康，精神飽滿。"},
            {"Health is the greatest wealth.", "Drink water, move more, sleep early.", "Wishing you good health and high spirits."}};

    public static final String[][] btn23_mm = new String[][] {
            {"成功来自每天的坚持。", "目标清楚，脚步就稳。", "失败是成功的老师。"},
            {"成功來自每天的堅持。", "目標清楚，腳步就穩。", "失敗是成功的老師。"},
            {"Success comes from daily persistence.", "A clear goal makes steady steps.", "Failure is the teacher of success."}};

    public static final String[][] btn24_mm = new String[][] {
            {"感恩身边的每一个人。", "一句谢谢，温暖人心。", "知足常乐，感恩常在。"},
            {"感恩身邊的每一個人。", "一句謝謝，溫暖人心。", "知足常樂，感恩常在。"},
            {"Be grateful for everyone around you.", "A simple thank you warms the heart.", "Contentment brings joy; gratitude stays."}};

    public static final String[][] btn25_mm = new String[][] {
            {"快乐其实很简单。", "分享快乐，快乐加倍。", "笑一笑，烦恼少。"},
            {"快樂其實很簡單。", "分享快樂，快樂加倍。", "笑一笑，煩惱少。"},
            {"Happiness is simpler than it seems.", "Shared joy is double joy.", "Smile and the worries shrink."}};

    /**
     * The last category table; like the others it has three quotes per row, so valid entry indices
     * are 0 to 2 in every language.
     */
    public static final String[][] btn26_mm = new String[][] {
            {"勇敢迈出第一步。", "害怕时，更要向前。", "勇气不是不怕，而是面对。"},
            {"勇敢邁出第一步。", "害怕時，更要向前。", "勇氣不是不怕，而是面對。"},
            {"Be brave and take the first step.", "When afraid, move forward all the more.", "Courage is not fearlessness but facing it."}};

}
