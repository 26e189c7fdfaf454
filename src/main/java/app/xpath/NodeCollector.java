package app.xpath;

import java.util.Vector;

/**
 * Results of a step: the collected items, each with its position.
 */
public class NodeCollector
{
  public final Vector items = new Vector ();
  public final Vector positions = new Vector ();

  public void clear ()
  {
    items.removeAllElements ();
    positions.removeAllElements ();
  }

  public void add (Object node, int position)
  {
    items.addElement (node);
    positions.addElement (position);
  }
}
