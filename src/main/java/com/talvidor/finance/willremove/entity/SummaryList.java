/*
 * Groups SummaryKeyValue entries under a title and a SummaryType, and converts the group to and
 * from JSON with the local Gson. The enum reads and writes as the strings "0" to "5", while
 * fromInt maps plain ints with a fallback. The copy constructor shares the entry list with its
 * source.
 */
package com.talvidor.finance.willremove.entity;

import com.google.gson.annotations.SerializedName;
import com.talvidor.finance.willremove.utils.GsonUtils;

import java.util.List;

@KeepFields
public class SummaryList {
    public enum SummaryType {
        @SerializedName("0")
        ALL,
        @SerializedName("1")
        SECTOR,
        @SerializedName("2")
        COMPANY_BRIEF,
        @SerializedName("3")
        SHARE_HOLDER,
        @SerializedName("4")
        FINANCE,
        @SerializedName("5")
        OFFICERS_DIRECTORS;

        /**
         * Any int outside 1 to 5 becomes ALL, so fromInt(9) and fromInt(-1) both return ALL.
         */
        public static SummaryType fromInt(int type) {
            switch (type) {
                case 1: return SECTOR;
                case 2: return COMPANY_BRIEF;
                case 3: return SHARE_HOLDER;
                case 4: return FINANCE;
                case 5: return OFFICERS_DIRECTORS;
                case 0:
                default: return ALL;
            }
        }

        public boolean isAll() {
            return this == ALL;
        }

        public boolean isSector() {
            return this == SECTOR;
        }

        public boolean isCompanyBrief() {
            return this == COMPANY_BRIEF;
        }

        public boolean isShareHolder() {
            return this == SHARE_HOLDER;
        }

        public boolean isFinance() {
            return this == FINANCE;
        }

        public boolean isOfficersDirectors() {
            return this == OFFICERS_DIRECTORS;
        }
    }
    /**
     * type, title and fl are set by the constructors; type and title also have setters, while fl
     * can only be changed through the list that getFl returns.
     */
    private SummaryType type;
    private String title;
    private List<SummaryKeyValue> fl;

    public String toJson() {
        return GsonUtils.getLocalGson().toJson(this);
    }

    public static SummaryList createFromJson(String jsonStr) {
        return GsonUtils.getLocalGson().fromJson(jsonStr, SummaryList.class);
    }

    public SummaryList(SummaryType type, String title, List<SummaryKeyValue> fl) {
        this.type = type;
        this.title = title;
        this.fl = fl;
    }

    /**
     * Copies only the references, so the copy and src share one fl list, and an entry added
     * through either shows up in both.
     */
    public SummaryList(SummaryList src) {
        this.type = src.type;
        this.title = src.title;
        this.fl = src.fl;
    }

    public String getTitle() {
        return title;
    }

    public void setType(SummaryType type) {
        this.type = type;
    }

    public SummaryType getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so changes made by callers change this object.
     */
    public List<SummaryKeyValue> getFl() {
        return fl;
    }
}
