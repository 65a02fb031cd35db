package xm;

/** The room task settings of the karaoke room, handed to its drawer and task dialogs. */
public class KtvRoomTaskConfig {
    public KtvRoomTaskConfig() {
    }
}
