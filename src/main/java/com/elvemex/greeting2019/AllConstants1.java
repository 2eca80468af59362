package com.elvemex.greeting2019;

/*
 * Text arrays of the categories btn_mm15 to btn_mm26. Each array holds one row per language:
 * simplified Chinese, traditional Chinese, English, with the same number of texts in each row.
 */
public class AllConstants1 {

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

    public static final String[][] btn26_mm = new String[][] {
            {"勇敢迈出第一步。", "害怕时，更要向前。", "勇气不是不怕，而是面对。"},
            {"勇敢邁出第一步。", "害怕時，更要向前。", "勇氣不是不怕，而是面對。"},
            {"Be brave and take the first step.", "When afraid, move forward all the more.", "Courage is not fearlessness but facing it."}};

}
