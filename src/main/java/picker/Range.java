package picker;

public interface Range {
    // number of items
    public int size();

    // get value
    public Object getItem(int index);

    // get index of item
    public int indexOf(Object obj);

}
