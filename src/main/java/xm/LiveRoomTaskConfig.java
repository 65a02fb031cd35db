package xm;

/** The room task settings of the live room, handed to its drawer and task dialogs. */
public class LiveRoomTaskConfig {
    public LiveRoomTaskConfig() {
    }
}
