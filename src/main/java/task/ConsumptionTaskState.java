package task;

/** The state of a consumption task on a work page. A work page holds one as a field only. */
public class ConsumptionTaskState {
}
