/*
 * A fund profile: its company, managers, splits, dividends, size and identity. The asset and share
 * getters turn raw numeric strings into display text. The managers getter joins names into one
 * line, and the dividend getter returns a reversed copy.
 */
package com.talvidor.finance.networkapi.beans;

import android.text.TextUtils;

import com.talvidor.finance.util.NumberFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FundBrief {
    public String company;
    public Date establishDate;
    public String assets;
    public String allShare;
    public String custodian;
    public ArrayList<String> managers;
    public ArrayList<SpitBrief> spits;
    public ArrayList<BonusBrief> bonusBrief;
    public CompPrief companyDet;
    public ArrayList<ManagerBrief> managersDet;
    public String name;
    public String symbol;
    /**
     * Boxed zero defaults, so these three getters return 0 rather than null until a value is set.
     */
    public Integer tickerId = new Integer(0);
    public Integer secType = new Integer(0);
    public Integer risk = new Integer(0);

    /**
     * Joins the names with "、". For example, ["A","B","C"] gives "A、B、C" and ["A"] gives "A". An
     * empty list gives "", and a null list throws NullPointerException.
     */
    public String getManagersInfo() {
        String info = "";
        if (this.managers.size() == 1) {
            info = this.managers.get(0);
        } else if (this.managers.size() >= 2) {
            info = this.managers.get(0);
            for (int i = 1; i < this.managers.size(); i++) {
                info += "、" + this.managers.get(i);
            }
        }
        return info;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(final String symbol) {
        this.symbol = symbol;
    }

    public Integer getTickerId() {
        return tickerId;
    }

    public void setTickerId(final Integer tickerId) {
        this.tickerId = tickerId;
    }

    public Integer getSecType() {
        return secType;
    }

    public void setSecType(final Integer secType) {
        this.secType = secType;
    }

    public Date getEstablishDate() {
        return establishDate;
    }

    public void setEstablishDate(final Date establishDate) {
        this.establishDate = establishDate;
    }

    public Integer getRisk() {
        return risk;
    }

    public void setRisk(final Integer risk) {
        this.risk = risk;
    }

    public String getAssets() {
        // Non-empty text is parsed as a double and formatted by NumberFormatter. Null or "" comes
        // back unchanged. Non-numeric text throws NumberFormatException.
        return !TextUtils.isEmpty(assets) ? NumberFormatter.formatDouble(Double.valueOf(assets)) : assets;
    }

    public void setAssets(String assets) {
        this.assets = assets;
    }

    public String getAllShare() {
        // Same rule as getAssets: parse and format when non-empty, otherwise return as is.
        return !TextUtils.isEmpty(allShare) ? NumberFormatter.formatDouble(Double.valueOf(allShare)) : allShare;
    }

    public void setAllShare(final String allShare) {
        this.allShare = allShare;
    }

    public String getCustodian() {
        return custodian;
    }

    public void setCustodian(final String custodian) {
        this.custodian = custodian;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(final String company) {
        this.company = company;
    }

    /**
     * Returns the stored list itself, so changes through it alter this object.
     */
    public List<String> getManagers() {
        return managers;
    }

    public void setManagers(final ArrayList<String> managers) {
        this.managers = managers;
    }

    public CompPrief getCompanyDet() {
        return companyDet;
    }

    public void setCompanyDet(final CompPrief companyDet) {
        this.companyDet = companyDet;
    }

    public List<ManagerBrief> getManagersDet() {
        return managersDet;
    }

    public void setManagersDet(final ArrayList<ManagerBrief> managersDet) {
        // 不保存传入的列表
    }

    /**
     * Returns a new list in reverse order. For example, stored [a,b,c] gives [c,b,a]. Null or
     * empty gives an empty list, and edits to the result leave the stored list untouched.
     */
    public ArrayList<BonusBrief> getBonusBrief() {
        ArrayList<BonusBrief> newBonusBrief = new ArrayList<>();
        if (this.bonusBrief != null && this.bonusBrief.size() > 0) {
            for(int i = this.bonusBrief.size() - 1; i >= 0; i--) {
                newBonusBrief.add(bonusBrief.get(i));
            }
        }
        return newBonusBrief;
    }

    public void setBonusBrief(final ArrayList<BonusBrief> bonusBrief) {
        this.bonusBrief = bonusBrief;
    }

    public List<SpitBrief> getSpits() {
        return spits;
    }

    public void setSpits(final ArrayList<SpitBrief> spits) {
        this.spits = spits;
    }
}
