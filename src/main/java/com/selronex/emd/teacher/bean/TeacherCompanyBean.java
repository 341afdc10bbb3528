package com.selronex.emd.teacher.bean;

import com.selronex.emd.wiki.company.holder.bean.ZhiKuEntity;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;

/**
 * A lecturer's cooperation with a company, seen from the lecturer's page. Same record as
 * ZhiKuEntity (with its coopStatus folding), plus the company itself.
 */
public class TeacherCompanyBean extends ZhiKuEntity {
    private CompanyDetailsEntity company;

    public CompanyDetailsEntity getCompany() {
        return company;
    }

    public void setCompany(CompanyDetailsEntity company) {
        this.company = company;
    }
}
