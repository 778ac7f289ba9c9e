package com.lordavex.android.tool;

import com.framework.android.tool.StringUtils;

/**
 * Spells Chinese text in pinyin, for sorting lists A-Z and for matching what the user types in a
 * search box. It uses the same conversion as the list comparators (StringUtils.chineseToPinyin),
 * so the section letter of a name and its place in the sorted list agree.
 */
public class CharacterParser {

    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * Each Chinese character becomes its pinyin in lower case without tone, e.g. "北京" gives
     * "beijing"; other characters stay as they are, e.g. "Paris" stays "Paris". Null gives "".
     */
    public String getSelling(String chs) {
        return StringUtils.chineseToPinyin(chs);
    }
}
