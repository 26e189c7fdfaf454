package app.xpath;

/**
 * A node of the tree the XPath filters walk; siblings are chained.
 */
public class Node
{
  public Node nextSibling;
}
