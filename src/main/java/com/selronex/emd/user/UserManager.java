package com.selronex.emd.user;

/**
 * Older name of UserUtil's session state.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * The login type: 16 when signed in, 1 for a guest.
     */
    public int getUserType() {
        return UserUtil.getInstance().getLoginType();
    }
}
