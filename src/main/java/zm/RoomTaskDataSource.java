package zm;

/** The room tasks' data source, one for each room task view model. */
public class RoomTaskDataSource {
    public RoomTaskDataSource() {
    }
}
