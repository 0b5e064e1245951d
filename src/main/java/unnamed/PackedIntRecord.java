/*
 * Holds five ints and formats them as "V1;" followed by the values joined by commas, for example
 * "V1;1,2,3,4,5".
 */
package unnamed;

public final class PackedIntRecord {
	public int first;
	public int second;
	public int third;
	public int fourth;
	public int fifth;
	
	@Override
    public final String toString() {
      return "V1;"+
	          first + "," +
	          second + "," +
	          third + "," +
	          fourth + "," +
	          fifth;
    }
}
