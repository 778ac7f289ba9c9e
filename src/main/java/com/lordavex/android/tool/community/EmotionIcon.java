package com.lordavex.android.tool.community;

import com.lordavex.android.R;

import java.util.LinkedHashMap;

/**
 * The emoticons of community posts and comments. In text an emoticon is written as its tag, e.g.
 * "#[微笑]#"; the map gives each tag its picture, in the order the picker shows them.
 */
public class EmotionIcon {

    public static final LinkedHashMap<String, Integer> emotionMap = new LinkedHashMap<String, Integer>();

    /**
     * Fills the map; called once when the application starts. A second call refills it the same.
     */
    public static void initHasMap() {
        emotionMap.clear();
        emotionMap.put("#[微笑]#", R.drawable.emotion_smile);
        emotionMap.put("#[大笑]#", R.drawable.emotion_laugh);
        emotionMap.put("#[流泪]#", R.drawable.emotion_cry);
        emotionMap.put("#[发怒]#", R.drawable.emotion_angry);
        emotionMap.put("#[惊讶]#", R.drawable.emotion_surprise);
        emotionMap.put("#[害羞]#", R.drawable.emotion_shy);
        emotionMap.put("#[得意]#", R.drawable.emotion_proud);
        emotionMap.put("#[可爱]#", R.drawable.emotion_cute);
        emotionMap.put("#[疑问]#", R.drawable.emotion_question);
        emotionMap.put("#[再见]#", R.drawable.emotion_bye);
        emotionMap.put("#[赞]#", R.drawable.emotion_good);
        emotionMap.put("#[爱心]#", R.drawable.emotion_love);
    }
}
