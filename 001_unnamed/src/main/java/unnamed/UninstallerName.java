/*
 * Named implementation whose name is always the fixed string uninstaller.
 */
package unnamed;

public class UninstallerName implements Named{

        public String getName()
        {
                return "uninstaller";
        }
}
