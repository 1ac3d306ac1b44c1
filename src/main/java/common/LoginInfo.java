package common;

import entity.User;

import javax.persistence.EntityManager;

/**
 * Holds the user who logged in. Entity constructors read it while rows load, so getUser only
 * returns what is kept here.
 */
public class LoginInfo {

    private static User user;

    /**
     * Set by the start after a successful login.
     */
    public static void setUser(User user) {
        LoginInfo.user = user;
    }

    public static User getUser() {
        return user;
    }

    /**
     * From now on the user is the one managed by this entity manager, so records it stamps refer
     * to an instance of the form's own persistence context.
     */
    public static void setEntityManager(EntityManager entityManager) {
        if (user != null) {
            user = entityManager.find(User.class, user.getUserCode());
        }
    }
}
