package app.user;

/** Hears taps on a user in the room's views (the room layout is given one when it is set up). */
public interface UserClickListener {
}
