package com.selronex.emd.course.content.bean;

import com.selronex.emd.home.bean.OtherEntity;

/**
 * A class official (monitor or counsellor) on a course's school page. Same record as OtherEntity:
 * its userId is a String, so it can't be a UserEntity.
 */
public class MembersEntity extends OtherEntity {
}
