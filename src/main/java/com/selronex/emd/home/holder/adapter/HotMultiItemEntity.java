/*
 * Wraps one of a teacher, company or hot-topic entity and records which kind it is, so the
 * multi-type adapter can choose a layout from getItemType. Each constructor sets one entity and
 * its matching type, and the other two getters return null.
 */
package com.selronex.emd.home.holder.adapter;

import com.selronex.emd.course.content.bean.HomeCompanyEntity;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.home.bean.WikiHotEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HotMultiItemEntity implements MultiItemEntity {

	/**
	 * The three type values are distinct, which is all the adapter's type lookup needs.
	 */
	public static final int COMPANY = 0x00000001;
	public static final int MENTOR = 0x00000010;
	public static final int POLICY = 0x00000100;

	private TeacherEntity mTeacherEntity;
	private HomeCompanyEntity mCompanyEntity;
	private WikiHotEntity mWikiHotEntity;

	private int mType;

	@Override
	public int getItemType() {
		return mType;
	}

	public HotMultiItemEntity(TeacherEntity teacherEntity) {
		mTeacherEntity = teacherEntity;
		mType = MENTOR;
	}

	public HotMultiItemEntity(HomeCompanyEntity companyEntity) {
		mCompanyEntity = companyEntity;
		mType = COMPANY;
	}

	public HotMultiItemEntity(WikiHotEntity wikiHotEntity) {
		mWikiHotEntity = wikiHotEntity;
		mType = POLICY;
	}

	public TeacherEntity getTeacherEntity() {
		return mTeacherEntity;
	}

	public HomeCompanyEntity getCompanyEntity() {
		return mCompanyEntity;
	}

	public WikiHotEntity getWikiHotEntity() {
		return mWikiHotEntity;
	}
}
