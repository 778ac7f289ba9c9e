package com.lordavex.android.model.instrument;

import com.external.litepal.crud.DataSupport;

/**
 * One translation kept in the local database (LitePal table TranslateBeanCache): the source text,
 * its translation, and the source and target language codes (sl, tl).
 */
public class TranslateBeanCache extends DataSupport {
    private String src;
    private String dst;
    private String sl;
    private String tl;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getDst() {
        return dst;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public String getTl() {
        return tl;
    }

    public void setTl(String tl) {
        this.tl = tl;
    }
}
