package datacenter.dao;

/**
 * Base for writers of one entity type; subclasses fix T, for example to BusinessLeadBean.
 */
public abstract class EntityWriter<T> {
  /**
   * Insert an object in the database.
   *
   * @param obj the object to be inserted.
   */
  public abstract void insert(T obj);
}
