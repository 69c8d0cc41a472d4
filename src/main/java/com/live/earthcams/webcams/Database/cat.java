package com.live.earthcams.webcams.Database;

/**
 * Plain holder embedded into Categories. Its field names are the column names, so renaming one
 * changes the schema.
 */
public class cat {
    String mId;
    String mName;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }
}
