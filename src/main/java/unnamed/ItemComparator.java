/*
 * Orders items by mode, which also fixes their class. Mode 0 sorts CargoEntry by price, highest
 * first; mode 1 sorts ChoiceEntry labels alphabetically. Mode 2 sorts FleetMember by ship
 * category, then by price ascending, and any other mode sorts CargoEntry by sortIndex ascending.
 */
package unnamed;

import java.util.Comparator;

public final class ItemComparator implements Comparator {

	public final int mode;

	public ItemComparator(int mode) {

		this.mode = mode;
	}

	@Override
	public final int compare(Object o1, Object o2) {

		CargoEntry q1 = null;
		CargoEntry q2 = null;

		ChoiceEntry c1 = null;
		ChoiceEntry c2 = null;

		FleetMember m1 = null;
		FleetMember m2 = null;

		int result = 0;

		switch (mode) {

			case 0: {

				q1 = (CargoEntry) o1;
				q2 = (CargoEntry) o2;

				// Reversed subtraction: prices 50 and 80 give 30, placing 80 first.
				result = q2.commodity.price - q1.commodity.price;

				break;
			}
			case 1: {

				c1 = (ChoiceEntry) o1;
				c2 = (ChoiceEntry) o2;

				result = c1.label.compareTo(c2.label);

				break;
			}
			case 2: {

				m1 = (FleetMember) o1;
				m2 = (FleetMember) o2;

				SceneSettings type1 = ShipCatalog.shipTypes[m1.typeIndex];
				SceneSettings type2 = ShipCatalog.shipTypes[m2.typeIndex];

				result = type1.category - type2.category;

				if (result == 0) {

					result = type1.price - type2.price;
				}

				break;
			}
			default: {

				q1 = (CargoEntry) o1;
				q2 = (CargoEntry) o2;

				result = q1.commodity.sortIndex - q2.commodity.sortIndex;
			}
		}

		return result;
	}
}
