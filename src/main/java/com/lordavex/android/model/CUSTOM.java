package com.lordavex.android.model;

public class CUSTOM {
    public String code;//服务码
    public String mobile;//顾问电话
    /**
     * An int, unlike the string fields in the other models. It defaults to 0, which means unknown.
     */
    public int sex;//顾问性别 0未知 1男 2女
    public String dest_id;//目的地id
    public String name;//顾问姓名
    public String detail;//顾问简介
}
