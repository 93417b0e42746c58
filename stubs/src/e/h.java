// Stand-in for the minified AppCompatActivity: the same activity as base.CompatActivity.
package e;

public class h extends base.CompatActivity {
}
