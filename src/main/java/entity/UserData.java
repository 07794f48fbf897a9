/*
 * An empty class; ProfileView.showUserData receives one instance of it.
 */
package entity;

public class UserData {
}
