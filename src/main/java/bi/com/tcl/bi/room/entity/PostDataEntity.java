package bi.com.tcl.bi.room.entity;

/**
 * One pending event of the SDK's own reporter: a row of the post_data table.
 */
public class PostDataEntity {

  private long id;
  private String message;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
