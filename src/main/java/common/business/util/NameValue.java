package common.business.util;

/**
 * Item of a NameValues list.
 */
public class NameValue
{
}
