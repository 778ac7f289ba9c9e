/*
 * Describes a menu section with an int image id, a title and child entries; nothing here fills or
 * checks them.
 */
package com.lordavex.android.model;

import java.util.List;


public class MY_HOME_PAGE_MENU
{
    public int                  imgID;
    public String               title;
    public List<MENU_CHILD> menu_childList;

    public static class MENU_CHILD
    {
        public int    imgID;
        public String subtitle;
        public String numberStr;
        public int    clickIndex;
    }

}
