// Replaces the complexe library: a complex number with its exponential.
package anywheresoftware.b4a.objects;

public class complexe {
	private double re, im;

	public void setComplexe(double re, double im) {
		this.re = re;
		this.im = im;
	}

	/** e to this number: e^re (cos im + i sin im). */
	public complexe exp() {
		complexe z = new complexe();
		double r = Math.exp(re);
		z.setComplexe(r * Math.cos(im), r * Math.sin(im));
		return z;
	}

	public double Im() {
		return im;
	}
}
