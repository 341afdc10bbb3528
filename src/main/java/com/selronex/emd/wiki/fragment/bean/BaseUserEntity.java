package com.selronex.emd.wiki.fragment.bean;

import com.selronex.emd.user.bean.UserEntity;

/**
 * A user as embedded in company records (job publisher, project owner and members). Same record
 * as UserEntity, with a numeric userId.
 */
public class BaseUserEntity extends UserEntity {
}
