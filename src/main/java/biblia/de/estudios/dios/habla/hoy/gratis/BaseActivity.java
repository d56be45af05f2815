/*
 * An empty AppCompatActivity base that LitigioEgipto extends.
 */
package biblia.de.estudios.dios.habla.hoy.gratis;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity
        extends AppCompatActivity {
}
