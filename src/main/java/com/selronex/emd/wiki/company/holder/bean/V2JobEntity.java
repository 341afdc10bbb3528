package com.selronex.emd.wiki.company.holder.bean;

import com.selronex.emd.wiki.company.bean.CompanyJobEntity;

/**
 * A job as listed in a company's position tab (v2 list). Same record as CompanyJobEntity.
 */
public class V2JobEntity extends CompanyJobEntity {
}
