package unnamed;

/** Which person page a person detail view shows: its module (path), the person and the query. */
public final class PageInfo {

    public String moduleId;
    public String personId;
    public String requestParams;

    public PageInfo(String moduleId, String personId, String requestParams) {
        this.moduleId = moduleId;
        this.personId = personId;
        this.requestParams = requestParams;
    }
}
