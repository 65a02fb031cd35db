package viewhelper;

/** The view helper that the main screen registers with HandlerManager. */
public class ViewHelper {
}
