/*
 * User subclass whose copy constructor carries over only the first and last name.
 */
package persistance;

/**
 * User object
 */
public class ClientUser extends User {

    public ClientUser() {
    }

    public ClientUser(User user) {
        super();
        setFirstname(user.getFirstname());
        setLastname(user.getLastname());
    }

}
