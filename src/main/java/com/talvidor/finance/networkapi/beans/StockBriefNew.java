/*
 * Groups a company brief with sector, bonus and executive lists; the three lists start empty on
 * construction while companyBrief starts null.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.ArrayList;

public class StockBriefNew {
    public CompanyBrief companyBrief;     //公司信息
    public ArrayList<SectorList> sectorList = new ArrayList<>();          //所属行业
    public ArrayList<Bonus> bonus = new ArrayList<>();                    //分红/配股
    public ArrayList<Executive> executives = new ArrayList<>();          //主要高管
}
