/*
 * Concrete Application type the activity casts to; every field is inherited from NPGlobal.
 */
package persistance;

public class CarGlobal extends NPGlobal{
}
